/*
 * Callback that takes one string message and returns nothing.
 */
package unnamed;

public interface StringCallback {
    void onMessage(String message);
}
