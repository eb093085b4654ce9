/*
 * Coordinates combine-latest: it makes one inner observer per source, keeps value arrays in a
 * bounded queue, and drain turns each array into one combined value for downstream. The
 * AtomicInteger it extends counts work in progress. Only the thread that raises the counter from 0
 * runs the drain loop; other threads just add missed work. Dispose and error paths share that
 * guard.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CombineLatestCoordinator extends AtomicInteger implements Disposable2 {
    private static final long serialVersionUID = 8567835998786448817L;
    public final Observer2 downstream;
    public final ListenerBridge combiner;
    public final CombineLatestInnerObserver[] subscribers;
    public final BufferQueue queue;
    /**
     * One slot per source, indexed like subscribers; set to null under this object's lock whenever
     * the queue is cleared.
     */
    public Object[] latest;
    public final ErrorHolder errors = new ErrorHolder();
    public volatile boolean done;
    public volatile boolean cancelled;
    public int consumed;
    public int activeCount;

    public CombineLatestCoordinator(Observer2 actual, ListenerBridge combiner, int count,
                                    int prefetch) {
        this.downstream = actual;
        this.combiner = combiner;
        Object[] a = new Object[count];
        this.latest = a;
        CombineLatestInnerObserver[] s = new CombineLatestInnerObserver[count];
        for (int i = 0; i < count; i++) {
            s[i] = new CombineLatestInnerObserver(this, i);
        }
        this.subscribers = s;
        this.queue = new BufferQueue(prefetch);
    }

    public final void cancelAll() {
        for (CombineLatestInnerObserver s : subscribers) {
            DisposableHelper.a(s);
        }
    }

    @Override
    public final void dispose() {
        if (!cancelled) {
            cancelled = true;

            cancelAll();

            // Clears the queue only if no drain is running. Otherwise the running drain sees
            // cancelled on its next pass and clears the queue itself, so two threads never touch
            // it at once.
            if (getAndIncrement() == 0) {
                clearQueue(queue);
            }
        }
    }

    public final void clearQueue(BufferQueue q) {
        synchronized (this) {
            latest = null;
        }
        q.clear();
    }

    @Override
    public final boolean isDisposed() {
        return cancelled;
    }

    public final void drain() {
        if (getAndIncrement() != 0) {
            return;
        }

        BufferQueue q = queue;
        Observer2 observer = downstream;

        // missed counts pending drain requests. If two other threads call drain during one pass,
        // the counter reaches 3 and addAndGet(-1) leaves 2, so the loop runs again instead of
        // exiting.
        int missed = 1;
        for (; ; ) {

            if (cancelled) {
                clearQueue(q);
                return;
            }
            if (errors.get() != null) {
                cancelAll();
                clearQueue(q);
                observer.onError(ExceptionHelper.b(errors));
                return;
            }
            // done is read before polling, so if done is true and the queue is then empty, no item
            // can still be arriving.
            boolean d = done;
            Object[] os = (Object[]) q.poll();
            boolean empty = os == null;

            if (d && empty) {
                clearQueue(q);
                Throwable ex = ExceptionHelper.b(errors);
                if (ex == null) {
                    observer.onComplete();
                } else {
                    observer.onError(ex);
                }
                return;
            }

            if (!empty) {

                Object v;

                try {
                    // A combiner that throws or returns null becomes a terminal error: the error
                    // is recorded, all sources are cancelled and downstream gets onError.
                    v = combiner.apply(os);

                    Preconditions2.requireNonNull(v, "The combiner returned a null value");
                } catch (Throwable ex) {
                    ResultKt.S(ex);
                    ExceptionHelper.a(errors, ex);
                    cancelAll();
                    clearQueue(q);
                    observer.onError(ExceptionHelper.b(errors));
                    return;
                }

                observer.onNext(v);
                // continue skips the missed bookkeeping; the counter is lowered only once the
                // queue is found empty.
                continue;

            } else {
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }

}
