/*
 * Reacts to every autofocus result by posting the manager's autoFocusRunnable on its handler after
 * 1000 ms, whether or not focus succeeded.
 */
package unnamed;

import android.hardware.Camera;

public final class RestartAutoFocusCallback implements Camera.AutoFocusCallback {

    public final CameraManager scanner;

    public RestartAutoFocusCallback(CameraManager scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onAutoFocus(boolean z, Camera camera) {
        CameraManager manager = scanner;
        manager.handler.postDelayed(manager.autoFocusRunnable, 1000);
    }
}
