package unnamed;

import org.reactivestreams.Subscription;

/**
 * Receives a subscription, items, an error and a completion signal.
 */
public interface Subscriber<T> {

    /**
     * Receive an item.
     *
     * @param t the item
     */
    void onNext(T t);

    /**
     * Called with the {@link Subscription}.
     *
     * @param s the {@link Subscription}
     */
    void onSubscribe(Subscription s);

    /**
     * Called when all items have been delivered.
     */
    void complete();

    /**
     * Called with a throwable.
     */
    void error(Throwable t);
}
