package unnamed;

import com.google.common.base.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Serializes execution of tasks: submitted tasks are queued and run one after another by a
 * single drain task handed to the underlying {@link Executor}.
 *
 * <p>Run states: 1 idle, 2 while the drain task is being submitted, 3 once it was submitted.
 * In state 3 or 4 new tasks are only queued.
 */
public final class SequentialExecutor implements Executor {
  public static final TaskLogger LOGGER = new TaskLogger(SequentialExecutor.class);

  public final ArrayDeque<Runnable> queue = new ArrayDeque<Runnable>();
  public int runState = 1;
  public long runCounter = 0;
  public final Executor delegate;
  public final DispatchRunnable drainTask;

  /** Creates a new instance that uses {@code executor} to run tasks. */
  public SequentialExecutor(Executor executor) {
    super();
    drainTask = new DispatchRunnable(this, 18);
    this.delegate = Preconditions.checkNotNull(executor);
  }

  @Override
  public void execute(Runnable task) {
    Preconditions.checkNotNull(task);
    final Runnable submittedTask;
    final long oldRunCounter;
    synchronized (queue) {
      // A drain is already pending or running; it will pick the task up.
      if ((runState == 4) || (runState == 3)) {
        queue.add(task);
        return;
      }
      // Keeps the counter so the move to state 3 below happens only if no drain changed runCounter
      // in the meantime.
      oldRunCounter = runCounter;
      // Only the task that starts a drain is wrapped. The distinct wrapper object lets
      // removeLastOccurrence take back exactly this entry.
      submittedTask =
              new ThreadWrapper(task, 3);
      queue.add(submittedTask);
      runState = 2;
    }

    try {
      delegate.execute(drainTask);
    } catch (Throwable t) {
      synchronized (queue) {
        boolean removed =
            ((runState == 1) || (runState == 2))
                && queue.removeLastOccurrence(submittedTask);

        // A rejection is swallowed only when the task could not be taken back from the queue.
        if (!(t instanceof RejectedExecutionException) || removed) {
          throw t;
        }
      }
      // After a swallowed rejection the task stays queued for the drain already under way.
      return;
    }

    // This unlocked read is only a shortcut; both conditions are checked again under the lock.
    if (runState == 2) {
      synchronized (queue) {
        if ((runCounter == oldRunCounter) && (runState == 2)) {
          runState = 3;
        }
      }
    }
  }

  @Override
  public String toString() {
    return "SequentialExecutor@"
        + System.identityHashCode(this)
        + "{"
        + delegate
        + "}";
  }
}
