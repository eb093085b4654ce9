/*
 * Base for single-value sources whose subscribe runs subscribeActual with error wrapping. The
 * other methods return a new adapter object: just holds the item, and the rest hold this source.
 */
package unnamed;

public abstract class AbstractObservable implements ObservableSource {
  public static SingleItemObservable just(Object item) {
    Preconditions2.requireNonNull(item, "item is null");
    return new SingleItemObservable(item);
  }

  /**
   * A NullPointerException from subscribeActual passes through unchanged. Any other throwable is
   * first checked by throwIfFatal, then rethrown as a NullPointerException with the original
   * throwable as its cause.
   */
  public final void subscribe(SingleObserver observer) {
    try {
      subscribeActual(observer);
    } catch (NullPointerException ex) {

      throw ex;
    } catch (Throwable ex) {
      ResultKt.throwIfFatal(ex);

      NullPointerException npe = new NullPointerException(
          "subscribeActual failed");
      npe.initCause(ex);

      throw npe;
    }
  }

  public abstract void subscribeActual(SingleObserver observer);



  public final ObserveOnObservable observeOn(IoScheduler scheduler) {
    Preconditions2.requireNonNull(scheduler, "scheduler is null");
    return new ObserveOnObservable(this, scheduler, 1);
  }

  public final Observable toFlowable() {
    // A source that implements Convertible supplies its own conversion; any other source is
    // wrapped in a new CreateEmitter.
    if (this instanceof Convertible) {
      return ((Convertible) this).convert();
    }

    return new CreateEmitter(this, 2);
  }

  public final AuthSingle toMaybe() {
    return new AuthSingle(3, this, null);
  }
}
