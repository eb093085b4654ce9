/*
 * Handles two kinds of activity results for NotificationPermissionsFragment. Kind 0 receives a
 * permission result map but ignores its contents and checks POST_NOTIFICATIONS again through
 * PermissionHelper; any other kind receives an ActivityResult. Most outcomes post a
 * PermissionStepRunnable with step 0, 1 or 2 after 250 ms. Granted-and-not-blocked calls the
 * fragment's y at once, and a result code other than -1 instead starts observing
 * AppContextHolder2.changes.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import dev.skomlach.common.permissionui.notification.NotificationPermissionsFragment;

import java.util.Map;

public final class NotificationPermissionCallback implements ActivityResultCallback {
    public final int kind;
    public final NotificationPermissionsFragment fragment;

    public NotificationPermissionCallback(NotificationPermissionsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                Map map = (Map) result;
                PermissionHelper helper = PermissionHelper.INSTANCE;
                String[] strArr = {"android.permission.POST_NOTIFICATIONS"};
                helper.getClass();
                boolean d = PermissionHelper.hasPermissions(strArr);
                NotificationPermissionsFragment notificationPermissionsFragment = this.fragment;
                // Not granted posts step 2; granted with isNotificationsBlocked true posts step 0;
                // granted and not blocked runs y without delay.
                if (!d) {
                    AppExecutors.postToMainDelayed(new PermissionStepRunnable(notificationPermissionsFragment, 2), 250L);
                    return;
                } else if (!PermissionHelper.isNotificationsBlocked()) {
                    notificationPermissionsFragment.y.invoke();
                    return;
                } else {
                    AppExecutors.postToMainDelayed(new PermissionStepRunnable(notificationPermissionsFragment, 0), 250L);
                    return;
                }
            default:
                // -1 is Activity.RESULT_OK; that case posts step 1 after 250 ms.
                if (((ActivityResult) result).getResultCode() == -1) {
                    AppExecutors.postToMainDelayed(new PermissionStepRunnable(this.fragment, 1), 250L);
                    return;
                }
                PermissionResultObserver observer = new PermissionResultObserver(this.fragment, 0);
                // observeForever keeps the observer active until it is removed, with no lifecycle
                // tied to it.
                AppContextHolder2.changes.observeForever(observer);
                return;
        }
    }
}
