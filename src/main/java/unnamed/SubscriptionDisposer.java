/*
 * Subscribes a CompletableSource when run() is called and relays its completion or error to the
 * downstream observer. The AtomicReference this class extends holds the upstream Disposable2 set
 * in onSubscribe. dispose cancels both that reference and the resources holder.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscriptionDisposer extends AtomicReference implements CompletableObserver, Disposable2, Runnable
{
    private static final long serialVersionUID = 7000911171163930287L;

    public final CompletableObserver downstream;

    public final CompletableSource scheduler;

    public final ExecutorHolder resources;

    /**
     * run() casts the scheduler field back to CompletableBuilder, which is why the constructor
     * takes that type.
     */
    public SubscriptionDisposer(final CompletableObserver downstream, final CompletableBuilder scheduler)
    {
        this.downstream = downstream;
        this.scheduler = scheduler;
        this.resources = new ExecutorHolder();
    }

    @Override
    public final void dispose()
    {
        // Both steps run on every call: first the upstream held in this reference, then the
        // resources holder.
        DisposableHelper.dispose(this);
        DisposableHelper.dispose(this.resources);
    }

    @Override
    public final boolean isDisposed()
    {
        final Disposable2 disposable = (Disposable2) this.get();
        return DisposableHelper.isDisposed(disposable);
    }

    @Override
    public final void onComplete()
    {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(final Throwable throwable)
    {
        this.downstream.onError(throwable);
    }

    @Override
    public final void onSubscribe(final Disposable2 s)
    {
        // setOnce stores the upstream disposable in this reference, where isDisposed and dispose
        // find it.
        DisposableHelper.setOnce(this, s);
    }

    /**
     * Subscribing with this object routes the source's events back through onSubscribe, onComplete
     * and onError.
     */
    @Override
    public final void run()
    {
        ((CompletableBuilder) this.scheduler).subscribe(this);
    }
}
