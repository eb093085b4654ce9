/*
 * Declares a single callback method, onEvent, with no arguments and no result.
 */
package unnamed;

public interface Callback2 {
    void onEvent();
}
