/*
 * Single-method interface turning an AbstractResponseEvent into a SubscribeOnSource.
 */
package unnamed;

public interface MeasureResolver {
    SubscribeOnSource resolve(AbstractResponseEvent abstractResponseEvent);
}
