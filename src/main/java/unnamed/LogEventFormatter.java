/*
 * Formatting hook for SLF4J logging events; format returns null for every event.
 */
package unnamed;

import org.slf4j.event.LoggingEvent;

public abstract class LogEventFormatter {

    public static String format(final LoggingEvent event) {
        return null;
    }
}
