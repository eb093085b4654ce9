/*
 * Wraps a suspend block so it can be invoked with a CoroutineScope, which the block itself does
 * not receive.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RunSuspendLambda(lifecycle: Int, runBlock: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    private val kind = lifecycle
    private val block = runBlock

    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
