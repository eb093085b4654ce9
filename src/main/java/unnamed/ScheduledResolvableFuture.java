/*
 * A resolvable future tied to a task that it schedules when constructed. The constructor passes a
 * BiFunction2 built on this future to TaskScheduler.schedule and keeps the returned
 * ScheduledFuture. Delay and ordering queries go to that scheduled future. Once this future
 * completes in any way, the scheduled one is cancelled, with interruption only if this future was
 * cancelled with interruption.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledResolvableFuture extends AbstractResolvableFuture implements ScheduledFuture {
    public final ScheduledFuture delegate;
    public ScheduledResolvableFuture(TaskScheduler source) {
        this.delegate = source.schedule(new BiFunction2(this, 28));
    }

    @Override
    public final void afterDone() {
        this.delegate.cancel(this.wasInterrupted());
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return this.delegate.getDelay(unit);
    }

    @Override
    public final int compareTo(Object o) {
        Delayed delayed = (Delayed) o;
        return this.delegate.compareTo(delayed);
    }
}
