/*
 * A failed Resource whose throwable is Confirm2faRequired becomes a WrappedSource built around an
 * ErrorSource. Any other Resource, success or failure, is passed on unchanged through
 * Sources.just.
 */
package unnamed

import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.network.websocket.error.response.Confirm2faRequired

object Confirm2faMapper : (Resource) -> Any {
    override fun invoke(resourceStatus: Resource): Any = when {
        resourceStatus is Failure && resourceStatus.throwable is Confirm2faRequired -> {
            val throwable = resourceStatus.throwable
            Preconditions.requireNonNull(throwable, "exception is null")
            WrappedSource(ErrorSource(throwable, 1), 5)
        }
        else -> Sources.just(resourceStatus)
    }
}
