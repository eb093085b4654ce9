/*
 * A Single that, on each subscription, hands a new ZeroSuccessEmitter to the subscriber and
 * schedules that same emitter to run on the es8 scheduler after a fixed delay.
 */
package unnamed;

import io.reactivex.Single;
import java.util.concurrent.TimeUnit;

public final class ScheduledDelaySource extends Single {
    public final long delay;
    public final es8 scheduler;
    public final TimeUnit unit;

    public ScheduledDelaySource(es8 ioScheduler) {
        super();
        // The delay is always 3 seconds, because the constructor accepts only the scheduler.
        this.delay = 3L;
        this.unit = TimeUnit.SECONDS;
        this.scheduler = ioScheduler;
    }

    @Override
    public final void subscribeActual(ReactiveSubscriber reactiveSubscriber) {
        ZeroSuccessEmitter zeroSuccessEmitter = new ZeroSuccessEmitter(reactiveSubscriber);
        // onSubscribe runs before scheduling, so the subscriber already holds the emitter when the
        // scheduled task starts. The handle returned by scheduleDirect is then passed along with
        // the emitter to DisposableHelper.c.
        reactiveSubscriber.onSubscribe(zeroSuccessEmitter);
        DisposableHelper.c(zeroSuccessEmitter, this.scheduler.scheduleDirect(zeroSuccessEmitter, this.delay, this.unit));
    }
}
