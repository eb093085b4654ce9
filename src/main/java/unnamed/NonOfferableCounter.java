/*
 * An AtomicInteger that also implements OfferQueue but rejects every offer, so subclasses keep
 * their state in the counter and must not be offered to.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NonOfferableCounter extends AtomicInteger implements OfferQueue {
    private static final long serialVersionUID = -6671519529404341862L;

    @Override
    public final boolean offer(Object a) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
