/*
 * Wraps one pending request as a suspend function run with a CoroutineScope, reporting its outcome
 * through callback. Variant 5 waits on the owner's result state for the entry under key and hands
 * it to a RequestCollector; other variants run runTimedRequest under a 60-second limit.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withTimeout

class TimeoutRequestLambda(
    private val variant: Int,
    private val key: Long,
    private val owner: ErrorHandlerHolder,
    private val callback: (Result<Any?>) -> Unit
) : suspend (CoroutineScope) -> Any? {

    /**
     * Set only by the variant 5 constructor; null otherwise.
     */
    private var payload: List<Any?>? = null

    // Variant 5 waits for the first result stored under the key.
    constructor(
        key: Long,
        owner: ErrorHandlerHolder,
        payload: List<Any?>?,
        callback: (Result<Any?>) -> Unit
    ) : this(5, key, owner, callback) {
        this.payload = payload
    }

    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        if (variant == 5) {
            return owner.resultState
                .mapNotNull { it[key] }
                .first {
                    // Loading entries are skipped; the first other entry is delivered once and,
                    // because first stops there, is returned.
                    if (it !is LoadingResult) {
                        RequestCollector(
                            owner,
                            payload,
                            callback
                        ).invoke(Result.success(it))
                        true
                    } else false
                }
        }
        try {
            withTimeout(60_000L) {
                runTimedRequest(variant, key, owner, callback)
            }
        } catch (e: TimeoutCancellationException) {
            // Timeouts and other exceptions are both reported as failures, then the owner's job is
            // cancelled if still active.
            callback(Result.failure(e))
            owner.cancelJobIfActive(scope)
        } catch (e: Exception) {
            callback(Result.failure(e))
            owner.cancelJobIfActive(scope)
        }
        // Timed variants always return Unit, discarding what runTimedRequest produced.
        return Unit
    }
}
