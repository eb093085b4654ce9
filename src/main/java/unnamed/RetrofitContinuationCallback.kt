/*
 * Resumes a coroutine continuation from a Retrofit callback or from a Task's success or failure
 * listener. Mode chooses how a Retrofit response is turned into a result. Mode 2 demands a
 * non-null body, mode 3 allows a null body, and any other mode hands back the raw Response.
 * Transport failures and listener failures resume the continuation with the exception.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

internal class RetrofitContinuationCallback(val continuation: CancellableContinuation<Any?>, val mode: Int) : OnSuccessListener<Any?>, OnFailureListener, Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val mode = mode
        // In other modes the Response is delivered as it is, even when it holds an HTTP error.
        if(mode != 2) {
            if(mode != 3) {
                continuation.resumeWith(Result.success(response))
            } else if(response.isSuccessful) {
                val body = response.body()
                continuation.resumeWith(Result.success(body))
            } else {
                continuation.resumeWith(Result.failure(HttpException(response)))
            }
        } else if(response.isSuccessful) {
            val body = response.body()
            // In mode 2, a null body is an error that names the service and the method.
            if(body == null) {
                val request = call.request()
                // Requires the request to carry an Invocation tag, and throws if it does not.
                val tag = request.tag(Invocation::class.java)!!
                val service = tag.service()
                val method = tag.method()
                val nullPointerException = KotlinNullPointerException("Response from " + service.name + '.' + method.name + " was null but response body type was declared as non-null")
                continuation.resumeWith(Result.failure(nullPointerException))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            // Unsuccessful responses in mode 2 fail with an HttpException.
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // A network or conversion failure from Retrofit resumes the continuation with that error.
        continuation.resumeWith(Result.failure(t))
    }

    override fun onFailure(exception: Exception) {
        continuation.resumeWith(Result.failure(exception))
    }

    /**
     * A Task result resumes the continuation unchanged, even when it is null.
     */
    override fun onSuccess(result: Any?) {
        continuation.resumeWith(Result.success(result))
    }
}
