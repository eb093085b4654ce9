/*
 * Subscription handle of one completable observer in a broadcast processor; the AtomicBoolean it
 * extends records disposal.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RemovableDisposable extends AtomicBoolean implements Disposable2 {
    private static final long serialVersionUID = 8943152917179642732L;
    public final BroadcastProcessor parent;
    public final CompletableObserver observer;

    public RemovableDisposable(BroadcastProcessor parent, CompletableObserver downstream) {
        this.parent = parent;
        this.observer = downstream;
    }

    @Override
    public final void dispose() {
        // compareAndSet lets only the first dispose call remove the handle from its parent, so
        // repeated or concurrent calls remove it once.
        if (compareAndSet(false, true)) {
            parent.remove(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        return get();
    }
}
