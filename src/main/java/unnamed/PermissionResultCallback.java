/*
 * Handles results for a permissions fragment: mode 0 takes a permission map and other modes take
 * an ActivityResult. Follow-up work is posted to the main thread after 250 ms or left to a
 * LiveData observer.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import dev.skomlach.common.permissionui.PermissionsFragment;

import java.util.Map;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final int mode;
    public final PermissionsFragment fragment;

    public PermissionResultCallback(PermissionsFragment permissionsFragment, int i) {
        this.mode = i;
        this.fragment = permissionsFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                Map map = (Map) obj;
                AppExecutors.postToMainDelayed(new PermissionRequestTask(this.fragment, 0), 250L);
                return;
            default:
                // -1 is Activity.RESULT_OK. Any other code, including a cancel, waits on the
                // shared LiveData through an observeForever listener, which stays registered until
                // it is removed.
                if (((ActivityResult) obj).getResultCode() == -1) {
                    AppExecutors.postToMainDelayed(new PermissionRequestTask(this.fragment, 1), 250L);
                    return;
                } else {
                    PermissionResultListener permissionResultListener = new PermissionResultListener(this.fragment, 1);
                    PermissionLiveDataHolder.liveData.observeForever(permissionResultListener);
                    return;
                }
        }
    }
}
