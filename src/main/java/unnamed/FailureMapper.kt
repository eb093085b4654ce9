/*
 * Function object that wraps any Throwable in a Failure resource, for mapping errors.
 */
package unnamed

import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource

object FailureMapper : (Throwable) -> Resource<Nothing> {
    override fun invoke(throwable: Throwable) = Failure<Nothing>(throwable)
}
