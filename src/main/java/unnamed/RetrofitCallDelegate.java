/*
 * Wraps a call so that cancel, isCanceled and request pass straight through to the inner call.
 * enqueue instead hands the inner call a CallbackAdapter3 that carries this wrapper and the
 * caller's callback.
 */
package unnamed;

import java.util.concurrent.Executor;

import okhttp3.Request;

public final class RetrofitCallDelegate implements RetrofitCall {
  public final RetrofitCall delegate;
  public final Executor callbackExecutor;

  public RetrofitCallDelegate(Executor executor,
                                 RetrofitCall retrofitCall) {
    this.callbackExecutor = executor;
    this.delegate = retrofitCall;
  }

  @Override public void cancel() {
    this.delegate.cancel();
  }
  @Override public boolean isCanceled() {
    return this.delegate.isCanceled();
  }

  @Override public RetrofitCall clone() {
    // Clones the inner call but shares the executor, so the copy has its own inner call state.
    return new RetrofitCallDelegate(
        this.callbackExecutor,
        this.delegate.clone()
    );
  }

  @Override public void enqueue(RetrofitCallback retrofitCallback) {
    this.delegate.enqueue(
        new CallbackAdapter3(20, this,
            false, retrofitCallback));
  }

  @Override public Request request() {
    return this.delegate.request();
  }
}
