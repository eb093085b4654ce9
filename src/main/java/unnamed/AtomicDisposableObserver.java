/*
 * Observer that forwards success, error and completion events unchanged to the wrapped downstream,
 * and keeps the upstream disposable in its own atomic reference. dispose passes both that
 * reference and the separate resources holder to DisposableHelper.dispose, but isDisposed checks
 * only the upstream reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposableObserver
    extends AtomicReference
    implements SingleObserver, Disposable2 {

  private static final long serialVersionUID = 8571289934935992137L;

  /**
   * The observer to delegate all events to.
   */
  public final SingleObserver downstream;

  public final ExecutorHolder resources;

  public AtomicDisposableObserver(SingleObserver wrapped) {
    this.downstream = wrapped;
    this.resources = new ExecutorHolder();
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
    DisposableHelper.dispose(resources);
  }

  @Override
  public boolean isDisposed() {
    return DisposableHelper.isDisposed((Disposable2) get());
  }

  @Override
  public void onComplete() {
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable error) {
    downstream.onError(error);
  }

  @Override
  public void onSubscribe(Disposable2 subscription) {
    // Stores the upstream handle through DisposableHelper.set so that a later dispose can reach
    // it.
    DisposableHelper.set(this, subscription);
  }

  @Override
  public void onSuccess(Object value) {
    downstream.onSuccess(value);
  }
}
