/*
 * Event type constants whose toString returns the stored string, which here matches each
 * constant's name.
 */
package unnamed;

public enum EventType {

    MOBILE_APP_INSTALL("MOBILE_APP_INSTALL"),
    CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS");

    public final String eventType;

    EventType(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public final String toString() {
        return this.eventType;
    }
}
