/*
 * Abstract base whose subclasses supply a UUID through getUuid.
 */
package unnamed;

import java.util.UUID;

public abstract class AlertStatus2 {
    public abstract UUID getUuid();
}
