package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Continuation-like callback that receives a result within its [context].
 */
interface ContinuationHandle<in T> {
    /**
     * Context in which the result is delivered.
     */
    val context: CoroutineContext

    /**
     * Takes an untyped result, so a value or a failure marker may be passed.
     */
    fun resumeWith(result: Any?)
}
