/*
 * State holding the pending retry timer, attempt count and delay.
 */
package unnamed

internal data class WaitingToRetry(
	val timerDisposable: TimerDisposable,
	val retryCount: Int,
	val retryInMillis: Long,
) : StateBuilder()
