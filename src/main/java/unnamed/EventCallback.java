/*
 * Callback receiving a long value and a Payload for each event.
 */
package unnamed;

public interface EventCallback {
    void onEvent(long j, Payload payload);
}
