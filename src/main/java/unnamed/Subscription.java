/*
 * Per-subscriber state for a parent CacheState: its own long value becomes Long.MIN_VALUE on
 * disposal, and requests are added to requested before the parent's buffer replays to this
 * subscriber.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public final class Subscription extends AtomicLong implements Subscription2, Disposable2 {

    private static final long serialVersionUID = -4453897557930727610L;

    public final SubscriberSink downstream;
    public final CacheState parent;
    public boolean done;
    public boolean active;
    public final AtomicLong requested;
    public Serializable value;

    public Subscription(CacheState CacheState, SubscriberSink subscriber) {
        this.parent = CacheState;
        this.downstream = subscriber;
        this.requested = new AtomicLong();
    }

    @Override
    public void cancel() {
        dispose();
    }

    @Override
    public void dispose() {
        // getAndSet makes disposal happen once: only the first call removes this from the parent,
        // recomputes the parent's requests and drops value.
        if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
            parent.remove(this);
            parent.manageRequests();

            value = null;
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == Long.MIN_VALUE;
    }

    @Override
    public void request(long n) {
        if (SubscriptionUtil.validateRequest(n)) {
            long r = AppContextHolder.addCancel(this, n);
            // A result of Long.MIN_VALUE means this was already disposed, so the request is
            // ignored.
            if (r != Long.MIN_VALUE) {
                AppContextHolder.add(requested, n);

                parent.manageRequests();
                parent.buffer.replay(this);
            }
        }
    }
}
