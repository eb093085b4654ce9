/*
 * Mobius update step for a client info response. The socket becomes connected only when the code
 * is "OK" and the model was waiting for that response; every other case becomes failed with
 * ClientInfoRequestFailed.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.network.websocket.error.ClientInfoRequestFailed
import com.zalveria.android.network.websocket.polling.event.ClientInfoResponse

data class OnClientInfoResponse(
    val response: ClientInfoResponse,
) : ModelUpdateEvent<WebSocketModel>() {
    override fun update(current: WebSocketModel): Next<WebSocketModel, Any> {
        val webSocketState = current.webSocketState
        val state = when {
            // Both conditions must hold, so an OK code that arrives in any other state still
            // fails.
            this.response.code == "OK" && webSocketState is WaitingForClientInfoResponse -> {
                ConnectedStatus(webSocketState.webSocket)
            }

            else -> FailedStatus(ClientInfoRequestFailed)
        }

        // sessionId grows by one on success and failure alike.
        return Next.next(current.copy(
            webSocketState = state,
            sessionId = current.sessionId + 1
        ))
    }
}
