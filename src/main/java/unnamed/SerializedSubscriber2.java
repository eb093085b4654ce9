/*
 * Wraps a downstream subscriber so that its onNext, onError and onComplete calls go out one at a
 * time, even when they arrive from several threads. The thread that finds emitting false claims it
 * under this object's lock and calls downstream directly. Threads that arrive meanwhile append
 * their signal to the queue buffer, which the emitting thread then replays in drainLoop. done is
 * set once a terminal signal is delivered directly or an error is queued. request and cancel
 * forward to the upstream stored by onSubscribe.
 */
package unnamed;

public final class SerializedSubscriber2 implements Subscriber2, Subscription {
    public final Subscriber3 downstream;
    /**
     * Read without the lock as a fast exit and checked again inside it, so it must be volatile.
     */
    public volatile boolean done;
    /**
     * emitting and queue are changed only while holding this object's lock.
     */
    public boolean emitting;
    public LinkedBuffer queue;
    public Subscription upstream;

    public SerializedSubscriber2(Subscriber3 downstream) {
        this.downstream = downstream;
    }

    /**
     * upstream is set only in onSubscribe, so this and request must not run before it.
     */
    @Override
    public final void cancel() {
        this.upstream.cancel();
    }

    /**
     * Run by the emitting thread after its own direct delivery. Each round takes the whole queue
     * under the lock and replays it outside the lock, so signals added during a replay are handled
     * in the next round. emitting is cleared only when an empty queue is found; if replayTo
     * returns true the loop ends and emitting stays set.
     */
    public final void drainLoop() {
        LinkedBuffer queue;
        do {
            synchronized (this) {
                queue = this.queue;
                if (queue == null) {
                    this.emitting = false;
                    return;
                }
                // Detaching the buffer lets other threads start a fresh one while this one is
                // being replayed.
                this.queue = null;
            }
        } while (!queue.replayTo(this.downstream));
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                LinkedBuffer appendOnly = this.queue;
                if (appendOnly == null) {
                    appendOnly = new LinkedBuffer(0);
                    this.queue = appendOnly;
                }
                // done stays false while completion is only queued, so it is left for drainLoop to
                // replay in order after the items queued before it.
                appendOnly.add(SignalType.COMPLETE);
                return;
            }
            this.done = true;
            this.emitting = true;
        }
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        if (this.done) {
            ByteStringBase.reportError(th);
            return;
        }
        // Stays true when the sequence has already terminated, so the error is reported instead.
        boolean z = true;
        synchronized (this) {
            if (!this.done) {
                if (this.emitting) {
                    this.done = true;
                    LinkedBuffer appendOnly = this.queue;
                    if (appendOnly == null) {
                        appendOnly = new LinkedBuffer(0);
                        this.queue = appendOnly;
                    }
                    ErrorHolder errorHolder = new ErrorHolder(th);
                    // The error does not join the end of the queue; it overwrites the first slot
                    // of the buffer's head array.
                    appendOnly.head[0] = errorHolder;
                    return;
                }
                this.done = true;
                this.emitting = true;
                z = false;
            }
        }
        if (z) {
            ByteStringBase.reportError(th);
        } else {
            this.downstream.onError(th);
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (this.done) {
            return;
        }
        // A null item cancels the upstream and becomes an error, which onError then delivers or
        // queues like any other.
        if (obj == null) {
            this.upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                LinkedBuffer appendOnly = this.queue;
                if (appendOnly == null) {
                    appendOnly = new LinkedBuffer(0);
                    this.queue = appendOnly;
                }
                appendOnly.add(obj);
                return;
            }
            // This thread becomes the emitter, delivers its item outside the lock, then drains
            // whatever others queued in the meantime.
            this.emitting = true;
        }
        this.downstream.onNext(obj);
        drainLoop();
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // Only when validate accepts the pair is upstream stored and this wrapper, not the raw
        // subscription, handed to the downstream.
        if (SubscriptionStatus.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void request(long j) {
        this.upstream.request(j);
    }
}
