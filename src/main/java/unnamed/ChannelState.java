/*
 * Names the six states a channel can be in, including open and closed.
 */
package unnamed;

public enum ChannelState {
    OPEN,
    SUBSUMED,
    WILL_CLOSE,
    CLOSING,
    CLOSED,
    WILL_CREATE_VALUE_AND_CLOSER
}
