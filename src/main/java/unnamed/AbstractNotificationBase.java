/*
 * Abstract subtype of ConnectionState3 that adds nothing beyond what it inherits.
 */
package unnamed;

public abstract class AbstractNotificationBase extends ConnectionState3 {
}
