/*
 * Interface combining IndexMapper and Subscription2 that adds no members of its own.
 */
package unnamed;

public interface OfferQueue extends IndexMapper, Subscription2 {
}
