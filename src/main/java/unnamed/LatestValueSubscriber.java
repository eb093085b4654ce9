/*
 * Delivers values downstream while keeping only the newest undelivered one. onNext overwrites a
 * single AtomicReference slot, and onNext, onComplete, tryOnError and g all call drain. drain
 * emits within the current demand and signals termination once done is set and the slot is empty,
 * while wip ensures only one thread runs the emission loop at a time.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class LatestValueSubscriber extends BaseEmitter {

    private static final long serialVersionUID = 4023437720691792495L;

    public final AtomicInteger wip;
    /**
     * This is a single slot rather than a queue, because set replaces any value not yet emitted;
     * onNext(A) then onNext(B) with no demand leaves only B to deliver.
     */
    public final AtomicReference queue;
    public volatile boolean done;
    public Throwable error;

    public LatestValueSubscriber(SubscriberSink downstream) {
        super(downstream);
        this.queue = new AtomicReference();
        this.wip = new AtomicInteger();
    }

    @Override
    public final boolean tryOnError(Throwable ex) {
        if (this.done || this.serial.isDisposed()) {
            return false;
        } else {
            // The error is written before the volatile done, so any drain that reads done as true
            // also sees the error.
            this.error = ex;
            this.done = true;
            this.drain();
            return true;
        }
    }

    @Override
    public final void g() {
        this.drain();
    }

    @Override
    public final void h() {
        // Takes the wip counter without releasing it and clears the slot. If wip was zero, it
        // stays non-zero afterwards, so later drain calls return without emitting.
        if (this.wip.getAndIncrement() == 0) {
            this.queue.lazySet(null);
        }

    }

    // Emits only the most recent value while there is demand; wip counts pending drain requests.
    public final void drain() {
        if (this.wip.getAndIncrement() == 0) {
            SubscriberSink subscriber = this.downstream;
            AtomicReference q = this.queue;
            int missed = 1;

            while(true) {
                long r = this.get();
                long e = 0L;

                while(e != r) {
                    if (this.serial.isDisposed()) {
                        q.lazySet(null);
                        return;
                    }

                    // done is read before the value is taken, and onNext stores its value before
                    // any completion, so done true together with an empty slot means nothing is
                    // left to emit.
                    boolean d = this.done;
                    Object v = q.getAndSet(null);
                    boolean empty = v == null;
                    if (d && empty) {
                        Throwable ex = this.error;
                        if (ex != null) {
                            this.e(ex);
                        } else {
                            this.d();
                        }

                        return;
                    }

                    if (empty) {
                        break;
                    }

                    subscriber.onNext(v);
                    ++e;
                }

                // Reached when demand is used up, including when r is zero, so completion or an
                // error is still signalled without an outstanding request.
                if (e == r) {
                    if (this.serial.isDisposed()) {
                        q.lazySet(null);
                        return;
                    }

                    boolean d = this.done;
                    boolean empty = q.get() == null;
                    if (d && empty) {
                        Throwable ex = this.error;
                        if (ex != null) {
                            this.e(ex);
                        } else {
                            this.d();
                        }

                        return;
                    }
                }

                if (e != 0L) {
                    AppContextHolder.produced(this, e);
                }

                // Subtracts the requests handled in this pass. For example, if wip goes from 1 to
                // 3 because of two onNext calls during emission, this gives 2 and forces another
                // pass, which then subtracts 2 and exits at 0.
                missed = this.wip.addAndGet(-missed);
                if (missed == 0) {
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
    public final void onNext(Object t) {
        if (!this.done && !this.serial.isDisposed()) {
            if (t == null) {
                // A null value is never stored; a NullPointerException is passed to f instead.
                this.f(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            } else {
                this.queue.set(t);
                this.drain();
            }
        }

    }
}
