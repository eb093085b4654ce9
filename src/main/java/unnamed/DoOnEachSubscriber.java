/*
 * Runs side-effect callbacks around each signal of a conditional subscriber chain: the
 * next-consumer before each item moves on, the error-consumer before an error is passed down, the
 * complete action before completion, and the after-terminate action once a terminal signal has
 * gone down. The inherited done flag drops signals arriving after termination. In fused mode poll
 * applies the same callbacks to pulled items, and sync fusion treats an empty poll as completion.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

public final class DoOnEachSubscriber extends ConditionalSubscriberBase {
    public final Task2 onAfterTerminateAction;
    public final Acceptor onErrorConsumer;
    public final Task2 onCompleteAction;
    public final Acceptor onNextConsumer;

    public DoOnEachSubscriber(ConditionalSubscriberSink actual, Acceptor onNext, Acceptor onError, Task2 onComplete, Action onAfterTerminate) {
        super(actual);
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onAfterTerminateAction = onAfterTerminate;
    }

    @Override
    public final void onNext(Object obj) {
        if (this.done) {
            return;
        }
        // In async fused mode a null item is only a drain signal and goes straight downstream.
        if (obj == null) {
            this.downstream.onNext(null);
            return;
        }
        try {
            // A failing consumer keeps this item from reaching downstream and hands the error to
            // fail.
            this.onNextConsumer.accept(obj);
        } catch (Throwable th) {
            fail(th);
            return;
        }
        this.downstream.onNext(obj);
    }

    @Override
    public final void onError(Throwable th) {
        SubscriberSink subscriberSink = this.downstream;
        // An error after termination cannot go downstream again, so it is reported through
        // GlideConstants.reportError.
        if (this.done) {
            GlideConstants.reportError(th);
            return;
        }
        boolean z = true;
        // done is set before the consumer runs, so signals it triggers re-entrantly are ignored.
        this.done = true;
        try {
            this.onErrorConsumer.accept(th);
        } catch (Throwable th2) {
            FatalErrors.throwIfFatal(th2);
            // If the error consumer throws, downstream gets a CompositeException of both errors in
            // place of the original, and z false keeps the original from being sent a second time.
            subscriberSink.onError(new CompositeException(th, th2));
            z = false;
        }
        if (z) {
            subscriberSink.onError(th);
        }
        try {
            // Runs after downstream has the error; its own failure is only reported, since the
            // stream is already terminated.
            this.onAfterTerminateAction.run();
        } catch (Throwable th3) {
            FatalErrors.throwIfFatal(th3);
            GlideConstants.reportError(th3);
        }
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        try {
            // The complete action runs before done is set, so if it throws, the error goes to fail
            // and downstream onComplete is skipped.
            this.onCompleteAction.run();
        } catch (Throwable th2) {
            fail(th2);
            return;
        }
        this.done = true;
        this.downstream.onComplete();
        try {
            this.onAfterTerminateAction.run();
        } catch (Throwable th) {
            FatalErrors.throwIfFatal(th);
            GlideConstants.reportError(th);
        }
    }

    @Override
    public final int requestFusion(int i) {
        // The requested mode i is ignored; fusion is negotiated with a fixed mode.
        return transitiveBoundaryFusion(7);
    }

    @Override
    public final boolean tryOnNext(Object obj) {
        if (this.done) {
            // Returns false both after termination and when the consumer throws; otherwise
            // downstream decides whether it took the item.
            return false;
        }
        try {
            this.onNextConsumer.accept(obj);
        } catch (Throwable th) {
            fail(th);
            return false;
        }
        return this.downstream.tryOnNext(obj);
    }

    @Override
    public final Object poll() {
        try {
            Acceptor acceptor = this.onErrorConsumer;
            Task2 action = this.onAfterTerminateAction;
            Object polled;
            try {
                // A failing queue poll is shown to the error consumer and then rethrown, as a
                // CompositeException if the consumer also throws.
                polled = this.queue.poll();
            } catch (Throwable th3) {
                FatalErrors.throwIfFatal(th3);
                try {
                    acceptor.accept(th3);
                } catch (Throwable th4) {
                    throw new CompositeException(th3, th4);
                }
                LightweightException lightweightException2 = ErrorHelper.TERMINATED;
                if (th3 instanceof Exception) {
                    throw ((Exception) th3);
                }
                throw th3;
            }
            if (polled != null) {
                try {
                    // The after-terminate action runs after every polled item, whether the
                    // consumer succeeds or fails; on failure the error consumer sees the error
                    // before it is rethrown.
                    this.onNextConsumer.accept(polled);
                } catch (Throwable th) {
                    try {
                        FatalErrors.throwIfFatal(th);
                        try {
                            acceptor.accept(th);
                        } catch (Throwable th2) {
                            throw new CompositeException(th, th2);
                        }
                        LightweightException lightweightException = ErrorHelper.TERMINATED;
                        if (th instanceof Exception) {
                            throw ((Exception) th);
                        }
                        throw th;
                    } finally {
                        action.run();
                    }
                }
                action.run();
                return polled;
            }
            // A null poll means the queue is empty right now; in sync fusion it is the end of the
            // source, so the complete and after-terminate callbacks run.
            if (this.sourceMode == 1) {
                this.onCompleteAction.run();
                action.run();
            }
            return polled;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to an erased T lets even a checked throwable pass the compiler; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
