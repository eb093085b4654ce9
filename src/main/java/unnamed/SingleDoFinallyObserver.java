/*
 * Sits between a single-result source and its observer and runs an extra action once the flow ends
 * by success, error or disposal. Each signal is forwarded downstream first and the action runs
 * after it. The AtomicInteger base serves as the once-only flag, moving from 0 to 1 on the first
 * runFinally call.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class SingleDoFinallyObserver extends AtomicInteger implements SingleResultObserver, DisposableResource {
    private static final long serialVersionUID = 4109457741734051389L;
    public final SingleResultObserver downstream;
    public final ActionTask onFinally;
    public DisposableResource upstream;

    public SingleDoFinallyObserver(SingleResultObserver singleResultObserver, ActionTask actionTask) {
        this.downstream = singleResultObserver;
        this.onFinally = actionTask;
    }

    // Runs the final action at most once.
    public final void runFinally() {
        if (compareAndSet(0, 1)) {
            try {
                this.onFinally.run();
            } catch (Throwable th) {
                ErrorChecks.throwIfFatal(th);
                ErrorHooks.onError(th);
            }
        }
    }

    @Override
    public final void dispose() {
        // Requires onSubscribe to have stored upstream first; until then upstream is null.
        this.upstream.dispose();
        runFinally();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
        runFinally();
    }

    @Override
    public final void onSubscribe(DisposableResource disposableResource) {
        if (DisposableUtil.validate(this.upstream, disposableResource)) {
            this.upstream = disposableResource;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        this.downstream.onSuccess(obj);
        runFinally();
    }
}
