/*
 * Wraps any throwable in a Failure, so an error can travel on as a result value instead of being
 * thrown.
 */
package unnamed

import com.zalveria.android.model.Failure

object ThrowableToFailure : (Throwable) -> Any {
    override fun invoke(error: Throwable) = Failure<Any?>(error)
}
