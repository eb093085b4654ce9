/*
 * Returns a coroutine block that does nothing until it is launched in a scope, then runs the
 * ping-response collection under a time limit.
 */
package unnamed

import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc.SessionPing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration

// Waits for the ping exchange within the timeout; a timeout is reported through onFailure.
internal fun PingUseCase.pingWithTimeout(
    timeout: Duration,
    onFailure: (Throwable) -> Unit,
    sessionPing: SessionPing,
    onSuccess: (String) -> Unit,
    topic: String,
): suspend CoroutineScope.() -> Unit = {
    try {
        withTimeout(timeout) {
            collectPingResponse(sessionPing, onSuccess, topic, onFailure)
        }
    } catch (e: TimeoutCancellationException) {
        // Only timeouts are caught here, so an ordinary CancellationException or any other error
        // from the collection leaves the block.
        onFailure(e)
    }
}
