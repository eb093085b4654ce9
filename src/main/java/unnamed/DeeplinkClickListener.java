/*
 * Callback for a deeplink click, told whether the click was authorized.
 */
package unnamed;

public interface DeeplinkClickListener {
    void onDeeplinkClick(boolean authorized);
}
