/*
 * Stores the arguments for a periodic task on a DelegatingScheduledExecutor and defers submission
 * until schedule receives an OnSuccessFunction. Kind 0 uses scheduleAtFixedRate, where periods run
 * from start to start. Any other kind uses scheduleWithFixedDelay, where the delay runs from the
 * end of one run to the start of the next. In both cases the command is wrapped in an
 * ExecutorTask, with mode 0 or 2 respectively.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedRateScheduler implements Scheduler2 {

  public final int kind;
  public final Runnable command;
  public final DelegatingScheduledExecutor executor;
  public final long initialDelay;
  public final long period;
  public final TimeUnit timeUnit;

  public FixedRateScheduler(DelegatingScheduledExecutor delegatingScheduledExecutor, Runnable runnable, long j, long j2, TimeUnit timeUnit, int i) {
    this.kind = i;
    this.executor = delegatingScheduledExecutor;
    this.command = runnable;
    this.initialDelay = j;
    this.period = j2;
    this.timeUnit = timeUnit;
  }

  /**
   * Each call submits a new periodic task; the returned future cancels only that submission.
   */
  @Override public final ScheduledFuture schedule(OnSuccessFunction onSuccessFunction) {
    switch (this.kind) {
      case 0:
        DelegatingScheduledExecutor delegatingScheduledExecutor = this.executor;
        return delegatingScheduledExecutor.scheduledExecutor.scheduleAtFixedRate(new ExecutorTask(delegatingScheduledExecutor, this.command, onSuccessFunction, 0), this.initialDelay, this.period, this.timeUnit);
      default:
        DelegatingScheduledExecutor delegatingScheduledExecutor2 = this.executor;
        return delegatingScheduledExecutor2.scheduledExecutor.scheduleWithFixedDelay(new ExecutorTask(delegatingScheduledExecutor2, this.command, onSuccessFunction, 2), this.initialDelay, this.period, this.timeUnit);
    }
  }
}
