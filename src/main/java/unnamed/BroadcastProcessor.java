/*
 * Shares one subscription to a source Completable among any number of observers and replays its
 * outcome to late ones. Observers live in a copy-on-write array inside an AtomicReference. The
 * first add subscribes to the source. A terminal event swaps in TERMINATED and notifies each entry
 * whose get() is false. Adds and removes retry with compareAndSet until their snapshot is still
 * current.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class BroadcastProcessor extends CompletableBuilder implements CompletableObserver {
    public static final RemovableDisposable[] EMPTY = new RemovableDisposable[0];

    /**
     * Same length as EMPTY; the two are told apart only by reference.
     */
    public static final RemovableDisposable[] TERMINATED = new RemovableDisposable[0];

    public final Completable source;

    public final AtomicReference subscribers;

    /**
     * Flips once, on the first successful add, so the source is subscribed only once.
     */
    public final AtomicBoolean done;

    public Throwable error;

    public BroadcastProcessor(Completable source) {
        this.source = source;
        this.subscribers = new AtomicReference<>(EMPTY);
        this.done = new AtomicBoolean();
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        RemovableDisposable cc = new RemovableDisposable(this, observer);
        observer.onSubscribe(cc);

        for (;;) {
            RemovableDisposable[] a = (RemovableDisposable[]) subscribers.get();
            // Late subscriber: it gets the stored error if onError ran, otherwise completion.
            if (a == TERMINATED) {
                Throwable ex = error;
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    observer.onComplete();
                }
                return;
            }

            int n = a.length;
            // Copy-on-write: with two observers, b has length 3 and cc goes to index 2.
            RemovableDisposable[] b = new RemovableDisposable[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = cc;

            if (subscribers.compareAndSet(a, b)) {
                // An observer whose handle already reports true after onSubscribe is taken out
                // again right away.
                if (cc.get()) {
                    remove(cc);
                }

                if (done.compareAndSet(false, true)) {
                    source.subscribe(this);
                }
                return;
            }
        }
    }

    public final void remove(RemovableDisposable cc) {
        for (;;) {
            RemovableDisposable[] a = (RemovableDisposable[]) subscribers.get();
            int n = a.length;
            // Zero length covers both EMPTY and TERMINATED, so a removal after termination does
            // nothing.
            if (n == 0) {
                return;
            }

            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == cc) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            RemovableDisposable[] b;
            if (n == 1) {
                b = EMPTY;
            } else {
                // For n = 3 and j = 1, a[0] goes to b[0] and a[2] to b[1].
                b = new RemovableDisposable[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }

            if (subscribers.compareAndSet(a, b)) {
                break;
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable2 d) {
        // deliberately ignored
    }

    @Override
    public final void onError(Throwable e) {
        error = e;
        // getAndSet makes termination a single swap, so later adds see TERMINATED and replay
        // instead of joining.
        for (RemovableDisposable cc : (RemovableDisposable[]) subscribers.getAndSet(TERMINATED)) {
            if (!cc.get()) {
                cc.observer.onError(e);
            }
        }
    }

    @Override
    public final void onComplete() {
        for (RemovableDisposable cc : (RemovableDisposable[]) subscribers.getAndSet(TERMINATED)) {
            if (!cc.get()) {
                cc.observer.onComplete();
            }
        }
    }
}
