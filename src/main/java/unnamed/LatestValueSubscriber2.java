/*
 * Passes items from an upstream source to a downstream sink while keeping only the newest
 * undelivered item. Upstream is asked for unlimited items. Each onNext overwrites a single slot,
 * and the drain loop hands the slot's content downstream only while downstream demand remains. The
 * AtomicInteger this class extends is the work-in-progress counter. It lets one thread at a time
 * run drain, and other signals arriving meanwhile only make that thread loop again. onSubscribe
 * must run before cancel, because cancel calls the stored upstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class LatestValueSubscriber2 extends AtomicInteger implements StreamSubscriber, Subscription2 {
    private static final long serialVersionUID = 163080509307634843L;
    public final SubscriberSink downstream;
    /**
     * Outstanding downstream demand; request adds to it, and each drain pass subtracts what it
     * emitted.
     */
    public final AtomicLong requested = new AtomicLong();
    /**
     * Holds at most one pending item; a newer onNext replaces an item that has not yet been
     * emitted, dropping it.
     */
    public final AtomicReference queue = new AtomicReference();
    public volatile boolean cancelled;
    public volatile boolean done;
    /**
     * Written before the volatile done flag, so a drain that reads done as true also sees this
     * error.
     */
    public Throwable error;
    public Subscription2 upstream;

    public LatestValueSubscriber2(SubscriberSink downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            this.upstream.cancel();
            // The slot is cleared here only when no drain is running. Otherwise the running drain
            // sees cancelled in checkTerminated and clears it there.
            if (this.getAndIncrement() == 0) {
                this.queue.lazySet((Object) null);
            }

        }
    }

    public final void drain() {
        // Only the call that moves the counter from 0 runs the loop. Concurrent callers just
        // increment the counter, which tells the active drainer to make another pass.
        if (this.getAndIncrement() == 0) {
            int missed = 1;
            SubscriberSink a = this.downstream;
            AtomicLong requestedCount = this.requested;
            AtomicReference q = this.queue;

            while (true) {
                long r = 0L;

                while (true) {
                    boolean d;
                    boolean empty;
                    for (; r != requestedCount.get(); ++r) {
                        // done is read before taking the item. If both termination and a last item
                        // arrive, the item is emitted first and completion waits for a pass that
                        // finds the slot empty.
                        d = this.done;
                        Object v = q.getAndSet((Object) null);
                        empty = v == null;
                        if (this.checkTerminated(d, empty, a, q)) {
                            return;
                        }

                        if (empty) {
                            break;
                        }

                        a.onNext(v);
                    }

                    // Termination is checked even when demand is used up, so an error or
                    // completion reaches downstream without any further request.
                    if (r == requestedCount.get()) {
                        d = this.done;
                        empty = q.get() == null;
                        if (this.checkTerminated(d, empty, a, q)) {
                            return;
                        }
                    }

                    if (r != 0L) {
                        // Subtracts the r items emitted in this pass from the outstanding demand.
                        AppContextHolder.produced(requestedCount, r);
                    }

                    // Subtracting the signals already handled leaves the number that arrived
                    // meanwhile. Zero ends the drain; otherwise the outer loop starts a new pass
                    // with r reset to 0.
                    missed = this.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        this.done = true;
        this.drain();
    }

    @Override
    public final void onError(Throwable t) {
        this.error = t;
        this.done = true;
        this.drain();
    }

    @Override
    public final void onNext(Object t) {
        this.queue.lazySet(t);
        this.drain();
    }

    @Override
    public final void onSubscribe(Subscription2 s) {
        if (SubscriptionUtil.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
            // Unbounded demand is safe upstream because extra items simply overwrite the single
            // slot instead of piling up.
            s.request(Long.MAX_VALUE);
        }

    }

    @Override
    public final void request(long n) {
        if (SubscriptionUtil.validateRequest(n)) {
            AppContextHolder.add(this.requested, n);
            this.drain();
        }

    }

    /**
     * Cancellation wins over everything and drops any pending item. An error is delivered at once,
     * discarding a pending item. Completion is signaled only once the slot is empty.
     */
    public final boolean checkTerminated(boolean d, boolean empty, SubscriberSink a, AtomicReference q) {
        if (this.cancelled) {
            q.lazySet((Object) null);
            return true;
        } else {
            if (d) {
                Throwable e = this.error;
                if (e != null) {
                    q.lazySet((Object) null);
                    a.onError(e);
                    return true;
                }

                if (empty) {
                    a.onComplete();
                    return true;
                }
            }

            return false;
        }
    }
}
