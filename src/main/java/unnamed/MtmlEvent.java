/*
 * Two event kinds, each mapped by a switch to a short code and to an upper-case event name.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public enum MtmlEvent {

    MTML_INTEGRITY_DETECT,
    MTML_APP_EVENT_PREDICTION;

    public final String getCode() {
        switch (this) {
            case MTML_APP_EVENT_PREDICTION:
                return "app_event_pred";
            case MTML_INTEGRITY_DETECT:
                return "integrity_detect";
            // Unreachable with the two current constants; a new constant without a case here would
            // throw NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getEventName() {
        switch (this) {
            case MTML_APP_EVENT_PREDICTION:
                return "MTML_APP_EVENT_PRED";
            case MTML_INTEGRITY_DETECT:
                return "MTML_INTEGRITY_DETECT";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
