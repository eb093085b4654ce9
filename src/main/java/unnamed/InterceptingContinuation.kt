/*
 * Adds interceptor handling to a continuation whose context comes from the constructor or else
 * from the completion, and must be non-null when read. The first intercepted() call asks the
 * ContinuationInterceptor for a wrapper and caches it. releaseIntercepted() returns that wrapper
 * and leaves ReleasedContinuation.instance cached, so later intercepted() calls return that
 * marker.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class InterceptingContinuation(
    completion: Continuation<Any?>?,
    private val contextOrNull: CoroutineContext?
) : BaseContinuation(completion) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = this.contextOrNull!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    // Wraps this continuation with the context's interceptor once and caches the result.
    fun intercepted(): Continuation<Any?> {
        return intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }
    }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Without an interceptor the cache holds this itself, so nothing is handed back.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = ReleasedContinuation.instance
    }
}
