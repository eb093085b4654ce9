/*
 * Serves as a continuation with an empty context that records the result it is resumed with.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ResumeCapture : AbstractDefaults(), ContinuationHandle {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    var owner: CoroutineOwner? = null
    var completed: Unit? = null
    var delegate: ContinuationHandle? = null
    var value: Any? = null

    override fun resumeWith(result: Result<Any?>) {
        // The delegate is cleared, and the whole Result wrapper is stored in value, not the
        // unwrapped value.
        delegate = null
        value = result
    }
}
