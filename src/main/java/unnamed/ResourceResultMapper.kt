/*
 * Turns either a Resource or a Throwable into a result while pushing data or the error code to the
 * presenter; mode decides which input invoke expects.
 */
package unnamed

import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

import io.reactivex.Maybe

import java.io.IOException

internal class ResourceResultMapper(
    private val presenter: ResultPresenter,
    private val errorCode: Int?,
    private val mode: Int
) : (Any) -> Any {

    override fun invoke(it: Any): Any {
        // Mode 0 maps a loaded resource; any other mode maps a thrown error
        if (mode != 0) {
            val throwable = it as Throwable
            // errorCode must be non-null on every error path, or the !! throws.
            presenter.showError(errorCode!!)
            return ResultError(errorCode, throwable)
        }

        val resource = it as Resource<*>

        return when {
            resource is Success<*> -> {
                presenter.showData(resource.data as ExchangeLogoSource)
                Maybe.just(RetryPolicy2.Completed)
            }
            // Loading emits nothing downstream but shows partial data if it has any.
            resource is Loading<*> -> {
                resource.data?.let { presenter.showData(it as ExchangeLogoSource) }
                Maybe.empty<WorkResult>()
            }
            // A Failure that still carries data shows that data instead of the error; an
            // IOException gives NoConnection, any other throwable a ResultError.
            resource is Failure<*> -> {
                val data = resource.data as ExchangeLogoSource?
                if (data != null) presenter.showData(data)
                else presenter.showError(errorCode!!)

                if (resource.throwable is IOException) {
                    Maybe.just(RetryPolicy2.NoConnection)
                } else {
                    Maybe.just(ResultError(errorCode!!, resource.throwable))
                }
            }
            else -> throw IllegalStateException("")
        }
    }
}
