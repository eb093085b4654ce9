/*
 * Pairs a Camera with an integer ID and rejects a null camera with NullPointerException at
 * construction.
 */
package unnamed;

import android.hardware.Camera;

public final class CameraFrame {
    public final Camera camera;
    public final int cameraId;

    public CameraFrame(Camera camera, int i) {
        if (camera != null) {
            this.camera = camera;
            this.cameraId = i;
            return;
        }
        throw new NullPointerException("Camera cannot be null");
    }
}
