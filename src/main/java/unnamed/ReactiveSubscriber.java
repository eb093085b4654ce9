/*
 * Consumer callbacks for a subscription handle, a success value and an error.
 */
package unnamed;

public interface ReactiveSubscriber  {
    public void onSubscribe(Disposable2 s) ;
    public void onSuccess(Object t) ;
    public void onError(Throwable error);
}
