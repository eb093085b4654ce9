/*
 * Connects a Single to a downstream Cancellable2: run passes this object to the source's j method,
 * and onSuccess and onError forward straight to downstream. The Disposable2 given to onSubscribe
 * is held in the AtomicReference this class extends. dispose passes both that reference and tasks
 * to DisposableHelper.a, while isDisposed looks only at the reference.
 */
package unnamed;

import io.reactivex.Single;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObserver extends AtomicReference implements Cancellable2,
    Disposable2, Runnable {

  private static final long serialVersionUID = 7000911171163930287L;

  public final Cancellable2 downstream;

  public final SingleSource2 source;

  public final ExecutorHolder tasks;

  public SubscribeOnObserver(Cancellable2 actual, Single source) {
    this.downstream = actual;
    this.source = source;
    this.tasks = new ExecutorHolder();
  }

  @Override
  public void onSubscribe(Disposable2 d) {
    DisposableHelper.e(this, d);
  }

  @Override
  public void onSuccess(Object value) {
    downstream.onSuccess(value);
  }

  @Override
  public void onError(Throwable e) {
    downstream.onError(e);
  }

  @Override
  public void dispose() {
    DisposableHelper.a(this);
    DisposableHelper.a(tasks);
  }

  @Override
  public boolean isDisposed() {
    return DisposableHelper.b((Disposable2) get());
  }

  @Override
  public void run() {
    ((Single) source).j(this);
  }
}
