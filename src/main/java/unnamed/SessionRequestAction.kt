/*
 * Defines two callable actions. One sends a session proposal and tracks its id, and the other logs
 * a sent ping, then after a delay reports a timeout and hands the ping back.
 */
package unnamed

import com.valtatix.android.internal.common.scope
import com.valtatix.foundation.network.model.RelayDTO
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SessionRequestAction(
    val context: PairingTopic,
    val topic: String,
    val expiry: Long,
    val payload: Long?,
    val handler: ErrorHandlerHolder,
    val callback: (request: Long) -> Unit
) : () -> Unit {

    override fun invoke() {
        val params =
            RelayDTO.ProposeSession.Request.Params(context, topic, null, expiry)
        // The proposal id is the given payload when present, otherwise a newly generated one, and
        // that same id is used for tracking and for the callback.
        val request = RelayDTO.ProposeSession.Request(
            id = payload ?: AlertEvent.nextId(),
            params = params
        )
        // Follows up on the proposal in the background while it is sent
        IoCoroutineScopes.ioScope.launch {
            handler.trackError(request.id) { callback(request.id) }
        }
        // launch returns at once, so this send does not wait for the tracking work.
        handler.relayService.proposeSessionRequest(request)
    }

}

class PingSentAction(
    val context: PingUseCase,
    val topic: String,
    val expiry: Long,
    val payload: SignRpc.SessionPing,
    val callback: (request: SignRpc.SessionPing) -> Unit,
    val handler: (error: Pair<Any, Exception>) -> Unit
) : () -> Unit {

    override fun invoke() {
        context.logger.log("Ping sent successfully, topic: $topic")
        scope.launch {
            // delay counts milliseconds, so expiry acts as a wait time here; the timeout error and
            // then the callback run after it unless the scope is cancelled first.
            delay(expiry)
            handler.invoke(topic to PingTimeoutException())
            callback(payload)
        }
    }
}
