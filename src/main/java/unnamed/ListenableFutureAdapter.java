/*
 * Adapts a plain Future to ListenableFuture. delegate exposes the wrapped future to
 * ForwardingFuture, and listeners collect in a Guava ExecutionList. The first addListener call
 * either runs the list at once when the future is already done, or hands a PrepareMenuRunnable
 * built from this adapter to the executor.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ExecutionList;
import com.google.common.util.concurrent.ForwardingFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ListenableFutureAdapter extends ForwardingFuture implements ListenableFuture {
  @Override
  public final void addListener(Runnable listener, Executor executor) {
    ExecutionList executionList = this.listeners;
    executionList.add(listener, executor);
    // compareAndSet lets only the first addListener start this. Later calls only add to the
    // ExecutionList, which runs a listener right away if execute() has already been called.
    if (this.started.compareAndSet(false, true)) {
      if (this.future.isDone()) {
        executionList.execute();
        return;
      }
      PrepareMenuRunnable prepareMenuRunnable = new PrepareMenuRunnable(this, 17);
      this.executor.execute(prepareMenuRunnable);
    }
  }

  @Override
  public final Future delegate() {
    return this.future;
  }

  public final Future future;
  public final Executor executor;
  public final ExecutionList listeners;
  public final AtomicBoolean started;

  /**
   * Cached pool whose threads are daemons, so they do not keep the JVM alive, named with a running
   * index such as ListenableFutureAdapter-thread-0.
   */
  public static final ExecutorService DAEMON_EXECUTOR =
      Executors.newCachedThreadPool(
              new ThreadFactoryBuilder()
                  .setDaemon(true)
                  .setNameFormat("ListenableFutureAdapter-thread-%d")
                  .build());

  public ListenableFutureAdapter(Future future, Executor executor) {
    this.listeners = new ExecutionList();
    this.started = new AtomicBoolean(false);
    // A null future or executor throws NullPointerException here.
    this.future = Preconditions.checkNotNull(future);

    this.executor = Preconditions.checkNotNull(executor);
  }
}
