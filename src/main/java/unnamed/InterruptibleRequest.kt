/*
 * fetch runs DispatchingTask kind 14 inside runInterruptible, so cancelling the coroutine
 * interrupts the blocking work.
 */
package unnamed

import kotlinx.coroutines.runInterruptible

class InterruptibleRequest(
	val source: FetchSource,
	val dispatcher: ImageRequestOptions
) : AsyncFetcher {

	override suspend fun fetch(): Any? = runInterruptible(block = DispatchingTask(this, 14))
}
