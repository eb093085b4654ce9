/*
 * Callback with two no-argument hooks, onAccept and onDecline, both required of implementors.
 */
package unnamed;

public interface PermissionCallback {

    void onAccept();

    void onDecline();

}
