/*
 * Exposes a CachedCallableFlowable as a ConnectableSource whose subscriptions pass straight to
 * that flowable, and resets a shared connection reference on disposal. The AtomicReference comes
 * from the caller, so every other holder of it sees dispose set it to null.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class DisposableSubscriber extends ConnectableSource implements ConnectionDisposer {
    public static final int DEFAULT_STATE;
    public final CachedCallableFlowable source;
    public final ScheduleOptions scheduler;
    public final AtomicReference connection;
    public final Callable factory;

    static {
        DEFAULT_STATE = 0;
    }

    public DisposableSubscriber(CachedCallableFlowable cachedCallableFlowable, ScheduleOptions scheduleOptions, AtomicReference atomicReference, Callable callable) {
        this.source = cachedCallableFlowable;
        this.scheduler = scheduleOptions;
        this.connection = atomicReference;
        this.factory = callable;
    }

    @Override
    public final void subscribeActual(StreamObserver observer) {
        this.source.subscribe(observer);
    }

    // Clears the connection only while it still holds the given state.
    @Override
    public final void dispose(Disposable2 disposable) {
        CacheState cacheState = (CacheState) disposable;
        // Loops on compareAndSet until the slot is cleared or holds something other than this
        // state. A connection installed by another thread in the meantime is left in place.
        AtomicReference atomicReference;
        do {
            atomicReference = this.connection;
            if (atomicReference.compareAndSet(cacheState, null)) {
                return;
            }
        } while (atomicReference.get() == cacheState);
    }
}
