/*
 * Subscription whose AtomicLong value is its state, with Long.MIN_VALUE marking cancellation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** 
 * Subscription that counts requests and removes itself from its parent when cancelled.
 */
public final class SubscriptionWrapper extends AtomicLong implements Subscription2 {

    private static final long serialVersionUID = 3562861878281475070L;

	public final SubscriberSink source;

    public final EventProcessorHolder parent;

    public SubscriptionWrapper(SubscriberSink source, EventProcessorHolder parent) {
        this.source = source;
        this.parent = parent;
    }
    
    @Override
    public final void cancel() {
        // getAndSet makes only one cancel perform the removal, even when several threads cancel at
        // once.
        long s = getAndSet(Long.MIN_VALUE);
        if (s != Long.MIN_VALUE) {
            parent.removeSubscription(this);            
        }
    }
    
    @Override
    public final void request(long n) {
        // Requests that isValidRequest rejects are dropped here.
        if (SubscriptionUtil.isValidRequest(n)) {
            AppContextHolder.addRequest(this, n);
        }
    }
}
