/*
 * Callback pair for a call's outcome: onSuccess receives the call and its response, and onError
 * receives the call and the failure.
 */
package unnamed;

public interface RetrofitCallback {
  void onSuccess(RetrofitCall retrofitCall, Response3 response);

  void onError(RetrofitCall retrofitCall, Throwable throwable);
}
