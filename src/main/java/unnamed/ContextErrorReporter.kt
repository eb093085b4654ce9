/*
 * Function object that shows a throwable as an error, using its bound receiver cast to a Context.
 */
package unnamed

import android.content.Context

class ContextErrorReporter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : BoundCallableReference(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), (Throwable) -> Unit {
    override operator fun invoke(p1: Throwable) {
        // The cast fails if the receiver is null or not a Context.
        ActivityNavigator.showError(receiver as Context, p1)
    }
}
