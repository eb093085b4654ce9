/*
 * Wraps an IoScheduler so that each new worker is first announced through a shared serialized
 * processor. The constructor hands that processor to act, subscribes the completable it returns
 * and keeps the resulting disposable, which dispose and isDisposed use. createWorker gives each
 * worker its own serialized queue around the wrapped scheduler's worker.
 */
package unnamed;

import io.reactivex.Flowable;

public final class DeferredScheduler extends IoScheduler implements Disposable2 {
  public static final EmptyDisposable2 EMPTY = new EmptyDisposable2();
  public final SerializedSubscriber processor;
  public final IoScheduler scheduler;
  public final IgnoringDisposableObserver disposable;

  public DeferredScheduler(ListenerBridge act, IoScheduler output) {
    this.scheduler = output;
    BufferedProcessor broadcaster = new BufferedProcessor(Flowable.INSTANCE);
    processor = new SerializedSubscriber(broadcaster);

    try {
      CompletableBuilder w = (CompletableBuilder) act.apply(processor);
      disposable = (IgnoringDisposableObserver) w.subscribe();
    } catch (Throwable ex) {
      // Any failure from act or from subscribe escapes the constructor through
      // ExceptionHelper.propagate.
      throw ExceptionHelper.propagate(ex);
    }
  }

  @Override
  public final AbstractScheduler createWorker() {
    AbstractScheduler actualWorker = scheduler.createWorker();
    BufferedProcessor broadcaster = new BufferedProcessor(Flowable.INSTANCE);
    SerializedSubscriber queue = new SerializedSubscriber(broadcaster);

    AdapterHolder d = new AdapterHolder(actualWorker, 6);
    WorkerQueueMapper qc = new WorkerQueueMapper(queue, d, 0);
    QueueWorker worker = new QueueWorker(queue, actualWorker);

    // The queue mapper is emitted before the worker is returned to the caller.
    processor.onNext(qc);

    return worker;
  }

  @Override
  public final void dispose() {
    IgnoringDisposableObserver d = disposable;
    DisposableHelper.dispose(d);
  }

  @Override
  public final boolean isDisposed() {
    return disposable.isDisposed();
  }
}
