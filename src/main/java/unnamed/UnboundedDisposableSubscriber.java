/*
 * Subscriber base that keeps its upstream Subscription2 in an AtomicReference, accepts it once and
 * then requests Long.MAX_VALUE items. dispose cancels through SubscriptionUtil, and isDisposed
 * checks for its CANCELLED sentinel.
 */
package unnamed;

import io.reactivex.exceptions.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

public abstract class UnboundedDisposableSubscriber implements ConditionalSubscriber, Disposable2 {
    public final AtomicReference subscription = new AtomicReference();

    @Override
    public final void dispose() {
        SubscriptionUtil.cancel(this.subscription);
    }

    @Override
    public final boolean isDisposed() {
        return this.subscription.get() == SubscriptionUtil.CANCELLED;
    }

    @Override
    public final void onSubscribe(Subscription2 s) {
        Class cls = getClass();
        Preconditions2.requireNonNull(s, "next is null");
        AtomicReference atomicReference;
        // Repeats only when the compare-and-set failed but the reference then reads null again.
        do {
            atomicReference = this.subscription;
            if (atomicReference.compareAndSet(null, s)) {
                requestUnbounded();
                return;
            }
        } while (atomicReference.get() == null);
        // A later subscription is cancelled, and it is passed to GlideConstants.onError as a
        // protocol violation unless the holder was already disposed.
        s.cancel();
        Object old = atomicReference.get();
        if (old != SubscriptionUtil.CANCELLED) {
            String name = cls.getName();
            GlideConstants.onError(new ProtocolViolationException(JsonAdapterHelper.concat("It is not allowed to subscribe with a(n) ", name, " multiple times. Please create a fresh instance of ", name, " and subscribe that to the target source instead.")));
        }
    }

    public void requestUnbounded() {
        ((Subscription2)this.subscription.get()).request(Long.MAX_VALUE);
    }
}
