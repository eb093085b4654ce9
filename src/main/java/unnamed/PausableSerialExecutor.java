package unnamed;

import com.google.firebase.concurrent.PausableExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/** A {@link PausableExecutor} which executes tasks in order. */
public final class PausableSerialExecutor implements PausableExecutor {
  public final Executor delegate;
  /**
   * The queue is unbounded. Tasks submitted while paused wait here in submission order.
   */
  public final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
  /**
   * Volatile, so a pause from another thread is seen by a running drain loop before its next poll.
   */
  public volatile boolean paused = false;

  public PausableSerialExecutor(Executor backingExecutor) {
    this.delegate = backingExecutor;
  }

  @Override
  public void execute(Runnable r) {
    // LinkedBlockingQueue.offer should never return false because the queue is unbounded
    queue.offer(r);
    // Drain the queue only if we're not currently paused
    drain();
  }

  @Override
  public boolean isPaused() {
    return paused;
  }

  @Override
  public void pause() {
    paused = true;
  }

  @Override
  public void resume() {
    // Nothing else flushes tasks queued during a pause, so resume must drain.
    paused = false;

    // Drain all the tasks which are currently in the queue
    drain();
  }

  /**
   * Drain the queue unless we've been paused.
   *
   * <ul>
   *   <li>Called whenever we submit a new task from {@link #execute(Runnable)}.
   */
  public void drain() {
    // LinkedBlockingQueue.poll returns null if there is no next element in the queue, which
    // means it's safe to store it like that.
    Runnable runnableTask;
    // The pause flag is checked before each poll. Tasks already handed to the delegate still run.
    while (!paused && (runnableTask = queue.poll()) != null) {
      // Now that the state could be changed in-between,
      // we can execute task after we've polled it from the queue.
      delegate.execute(runnableTask);
    }
  }
}
