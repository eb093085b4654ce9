/*
 * Abstract queue base whose state is an AtomicLong. The single-argument offer is closed off and
 * always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public abstract class AtomicLongQueue extends AtomicLong implements OfferQueue {
    private static final long serialVersionUID = -6671519529404341862L;

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
