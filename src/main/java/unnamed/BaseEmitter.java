/*
 * Bridges a push-style emitter to a SubscriberSink and also acts as that sink's subscription. The
 * instance itself is the AtomicLong that request hands to AppContextHolder.add. The shared
 * ExecutorHolder gates the end signals: emitComplete and emitError forward only while it is not
 * disposed and dispose it afterwards, and cancel disposes it directly. Subclasses react to demand
 * and cancellation through the empty onRequested and onCancel hooks.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public abstract class BaseEmitter extends AtomicLong implements FlowEmitter, RequestSubscription {
    private static final long serialVersionUID = 7326289992464377023L;
    public final SubscriberSink downstream;
    public final ExecutorHolder disposables = new ExecutorHolder();

    public BaseEmitter(SubscriberSink subscriberSink) {
        this.downstream = subscriberSink;
    }

    @Override
    public void onComplete() {
        emitComplete();
    }

    public void onRequested() {
    }

    public void onCancel() {
    }

    @Override
    public boolean tryOnError(Throwable th) {
        return emitError(th);
    }

    public final void emitComplete() {
        SubscriberSink subscriberSink = this.downstream;
        ExecutorHolder executorHolder = this.disposables;
        if (executorHolder.isDisposed()) {
            return;
        }
        try {
            subscriberSink.onComplete();
        } finally {
            // Disposal sits in finally, so the holder is disposed even when the sink's onComplete
            // throws.
            DisposableUtil.dispose(executorHolder);
        }
    }

    /**
     * A null throwable is replaced by a NullPointerException, so the sink never receives null. If
     * the holder is already disposed, this returns false without signalling.
     */
    public final boolean emitError(Throwable th) {
        Throwable error;
        if (th == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            error = th;
        }
        SubscriberSink subscriberSink = this.downstream;
        ExecutorHolder executorHolder = this.disposables;
        if (executorHolder.isDisposed()) {
            return false;
        }
        try {
            subscriberSink.onError(error);
            return true;
        } finally {
            DisposableUtil.dispose(executorHolder);
        }
    }

    @Override
    public final void request(long j) {
        if (SubscriptionUtil.validate(j)) {
            AppContextHolder.add(this, j);
            onRequested();
        }
    }

    @Override
    public final void cancel() {
        ExecutorHolder executorHolder = this.disposables;
        DisposableUtil.dispose(executorHolder);
        onCancel();
    }

    public final void reportError(Throwable th) {
        // When tryOnError declines, ErrorHooks receives the throwable as passed in, not the
        // NullPointerException that emitError substitutes for null.
        if (!tryOnError(th)) {
            ErrorHooks.onError(th);
        }
    }

    @Override
    public final String toString() {
        return CommonHelpers.concatFour(getClass().getSimpleName(), "{", super.toString(), "}");
    }
}
