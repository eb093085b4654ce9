/*
 * Combines a pausable executor with a scheduled executor through DelegatingScheduledExecutor and
 * forwards pause, resume and isPaused to the pausable one. Fixed-rate and fixed-delay schedules
 * are refused with UnsupportedOperationException.
 */
package unnamed;

import com.google.firebase.concurrent.PausableExecutorService;
import com.google.firebase.concurrent.PausableScheduledExecutorService;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PausableScheduledExecutor extends DelegatingScheduledExecutor
    implements PausableScheduledExecutorService {
  /**
   * Kept typed as PausableExecutorService so the pause controls can reach it.
   */
  public final PausableExecutorService pausableExecutor;

  public PausableScheduledExecutor(PausableExecutorService pausableExecutor,
      ScheduledExecutorService s) {
    super(pausableExecutor, s);
    this.pausableExecutor = pausableExecutor;
  }

  @Override
  public final void pause() {
    pausableExecutor.pause();
  }

  @Override
  public final void resume() {
    pausableExecutor.resume();
  }

  @Override
  public final boolean isPaused() {
    return pausableExecutor.isPaused();
  }

  @Override
  public final ScheduledFuture<?> scheduleAtFixedRate(
      Runnable command, long initialDelay, long period, TimeUnit unit) {
    // Throws before looking at any argument, so even a null command or a zero period yields
    // UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }

  @Override
  public final ScheduledFuture<?> scheduleWithFixedDelay(
      Runnable command, long initialDelay, long delay, TimeUnit unit) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void close() {
    ExecutorShutdowns.shutdownCarrierAltOrFail(this);
  }
}
