/*
 * Concrete FutureTaskBase adding nothing; all behaviour comes from the superclass.
 */
package unnamed;

public final class EmptyBaseSubscription extends FutureTaskBase {
}
