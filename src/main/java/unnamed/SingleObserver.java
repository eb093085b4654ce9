/*
 * Receives a `Disposable2` when subscribed, and later a success value, an error or a completion
 * signal.
 */
package unnamed;

public interface SingleObserver {

      void onSubscribe(Disposable2 disposable2);

      void onSuccess(Object obj);

      void onError(Throwable th);

      void onComplete();
}
