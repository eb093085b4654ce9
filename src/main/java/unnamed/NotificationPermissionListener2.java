/*
 * Callback told whether notification permission is now granted.
 */
package unnamed;

public interface NotificationPermissionListener2 {

    void onNotificationPermissionChange(boolean granted);
}
