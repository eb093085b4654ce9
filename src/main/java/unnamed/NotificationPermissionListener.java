/*
 * Callback that receives a boolean telling whether notification permission is granted.
 */
package unnamed;

public interface NotificationPermissionListener {
    void onNotificationPermissionChanged(boolean granted);
}
