/*
 * Links an upstream Cancellable2 to a SingleCache, using its own AtomicBoolean value as the
 * disposed flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DisposableSubscription extends AtomicBoolean implements Disposable2 {
    private static final long serialVersionUID = 7514387411091976596L;
    public final Cancellable2 upstream;
    public final SingleCache tracker;

    public DisposableSubscription(Cancellable2 upstream, SingleCache tracker) {
        this.upstream = upstream;
        this.tracker = tracker;
    }

    @Override
    public void dispose() {
        // compareAndSet lets only the first dispose call, even among racing threads, remove this
        // subscriber; later calls do nothing.
        if (this.compareAndSet(false, true)) {
            this.tracker.removeSubscriber(this);
        }

    }

    @Override
    public boolean isDisposed() {
        return this.get();
    }
}
