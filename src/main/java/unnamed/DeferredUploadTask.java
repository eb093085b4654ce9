/*
 * Holds three objects and a long so that one object can act as a scheduling step, a critical
 * section or a deferred handler. schedule reads first as a DelegatingScheduledExecutor, second as
 * the task and third as the TimeUnit of the nanos delay. execute hands the fields to Uploader.b.
 * handle passes two strings, nanos and StaticSessionData to
 * CrashlyticsNativeComponentDeferredProxy.a. Every method casts the fields, so calling one that
 * doesn't match what was stored throws ClassCastException.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DeferredUploadTask implements Deferred.DeferredHandler, ScheduledFutureSource, SynchronizationGuard.CriticalSection
{
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final long nanos;

    public DeferredUploadTask(Uploader uploader, Iterable events, TransportContext transportContext, long nanos)
    {
        // This form stores the Uploader, the events and the TransportContext in the order that
        // execute casts them.
        kind = 3;
        this.first = uploader;
        this.second = events;
        this.third = transportContext;
        this.nanos = nanos;
    }

    public ScheduledFuture schedule(BiFunction2 completer)
    {
        switch (kind)
        {
            case 1:
            {
                DelegatingScheduledExecutor executor = (DelegatingScheduledExecutor) first;
                Runnable runnable = (Runnable) second;
                TimeUnit unit = (TimeUnit) third;
                // The task is wrapped together with the completer and scheduled on the executor's
                // scheduler. nanos is the delay counted in third's unit, so 5 with SECONDS waits
                // five seconds.
                return executor.scheduler.schedule(new CompletingRunnable(executor, runnable, completer, 1), nanos, unit);
            }
            default:
            {
                DelegatingScheduledExecutor executor = (DelegatingScheduledExecutor) first;
                Callable callable = (Callable) second;
                TimeUnit unit = (TimeUnit) third;
                return executor.scheduler.schedule(new CompletingTask(executor, callable, completer, 4), nanos, unit);
            }
        }
    }

    public Object execute()
    {
        return Uploader.b((Uploader) first, (Iterable) second, (TransportContext) third, nanos);
    }

    public final void handle(Provider provider)
    {
        CrashlyticsNativeComponentDeferredProxy.a((String) first, (String) second, nanos, (StaticSessionData) third, provider);
    }

    /**
     * Note the argument order: nanos comes before third.
     */
    public DeferredUploadTask(Object first, Object second, long nanos, Object third, int kind)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.nanos = nanos;
        this.third = third;
    }
}
