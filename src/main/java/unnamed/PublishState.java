/*
 * Shares one upstream Observer2 among a changing set of PublishInnerSubscription downstreams. The
 * object itself is the AtomicReference to a copy-on-write subscriber array that onNext fans items
 * over. remove, onComplete, onError and dispose replace that array, the last three with
 * TERMINATED.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishState extends AtomicReference implements Observer2, Disposable2 {
    /**
     * EMPTY and TERMINATED are both zero-length, so only reference identity tells an idle state
     * from a finished one, as isDisposed checks.
     */
    public static final PublishInnerSubscription[] EMPTY = new PublishInnerSubscription[0];
    public static final PublishInnerSubscription[] TERMINATED = new PublishInnerSubscription[0];
    private static final long serialVersionUID = -3251430252873581268L;
    public Throwable error;
    public final AtomicBoolean once = new AtomicBoolean();
    public final AtomicReference source;
    public final AtomicReference upstream;

    public PublishState(AtomicReference atomicReference) {
        this.source = atomicReference;
        this.upstream = new AtomicReference();
        PublishInnerSubscription[] publishInnerSubscriptionArr = EMPTY;
        lazySet(publishInnerSubscriptionArr);
    }

    public final void remove(PublishInnerSubscription publishInnerSubscription) {
        PublishInnerSubscription[] publishInnerSubscriptionArr;
        PublishInnerSubscription[] publishInnerSubscriptionArr2;
        // Copy-on-write retry loop. A new array is built from a snapshot and installed only if no
        // other thread changed the reference in the meantime; otherwise it starts over.
        do {
            publishInnerSubscriptionArr = (PublishInnerSubscription[]) get();
            int length = publishInnerSubscriptionArr.length;
            // A zero-length array covers both EMPTY and TERMINATED, so removing after termination
            // does nothing.
            if (length == 0) {
                return;
            }
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                } else if (publishInnerSubscriptionArr[i] == publishInnerSubscription) {
                    break;
                } else {
                    i++;
                }
            }
            if (i < 0) {
                return;
            }
            if (length == 1) {
                publishInnerSubscriptionArr2 = EMPTY;
            } else {
                // For example, removing index 1 from a three-element array copies element 0, then
                // copies element 2 into slot 1, giving a two-element array.
                PublishInnerSubscription[] publishInnerSubscriptionArr3 = new PublishInnerSubscription[length - 1];
                System.arraycopy(publishInnerSubscriptionArr, 0, publishInnerSubscriptionArr3, 0, i);
                System.arraycopy(publishInnerSubscriptionArr, i + 1, publishInnerSubscriptionArr3, i, (length - i) - 1);
                publishInnerSubscriptionArr2 = publishInnerSubscriptionArr3;
            }
        } while (!compareAndSet(publishInnerSubscriptionArr, publishInnerSubscriptionArr2));
    }

    @Override // unnamed.Disposable2
    public final void dispose() {
        // TERMINATED is set first, so later onNext calls see an empty array and reach no
        // subscriber.
        getAndSet(TERMINATED);
        AtomicReference atomicReference;
        do {
            atomicReference = this.source;
        } while (!atomicReference.compareAndSet(this, null) && atomicReference.get() == this);
        DisposableRefs.dispose(this.upstream);
    }

    @Override // unnamed.Disposable2
    public final boolean isDisposed() {
        return get() == TERMINATED;
    }

    @Override // unnamed.Observer2
    public final void onComplete() {
        this.upstream.lazySet(DisposableRefs.DISPOSED);
        // getAndSet returns the current subscriber array and leaves TERMINATED in its place, so
        // each subscriber present at that moment is completed once by this call.
        for (PublishInnerSubscription publishInnerSubscription : (PublishInnerSubscription[]) getAndSet(TERMINATED)) {
            publishInnerSubscription.downstream.onComplete();
        }
    }

    @Override // unnamed.Observer2
    public final void onError(Throwable th) {
        // Stored before the subscribers are notified, so the error stays readable on this object
        // afterwards.
        this.error = th;
        this.upstream.lazySet(DisposableRefs.DISPOSED);
        for (PublishInnerSubscription publishInnerSubscription : (PublishInnerSubscription[]) getAndSet(TERMINATED)) {
            publishInnerSubscription.downstream.onError(th);
        }
    }

    @Override // unnamed.Observer2
    public final void onNext(Object obj) {
        for (PublishInnerSubscription publishInnerSubscription : (PublishInnerSubscription[]) get()) {
            publishInnerSubscription.downstream.onNext(obj);
        }
    }

    @Override // unnamed.Observer2
    public final void onSubscribe(Disposable2 disposable2) {
        DisposableRefs.setOnce(this.upstream, disposable2);
    }
}
