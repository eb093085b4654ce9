package unnamed

import com.zalveria.android.network.websocket.error.ClientInfoRequestFailed
import com.zalveria.android.network.websocket.polling.event.ClientInfoResponse

data class OnClientInfoResponse(
    val response: ClientInfoResponse,
) : ModelUpdateEvent() {
    /**
     * Only an "OK" reply while waiting for client info connects; any other code or state fails.
     */
    override fun update(current: WebSocketModel): UpdateResult2 {
        val state = when {
            this.response.code == "OK" && current.webSocketState is WaitingForClientInfoResponse -> {
                ConnectedState(of = current.webSocketState.webSocket)
            }

            else -> FailedState(error = ClientInfoRequestFailed)
        }

        // sessionId grows on every response, success or failure, so older sessions can be told
        // apart.
        return UpdateResult2.next(current.copy(
            webSocketState = state,
            sessionId = current.sessionId + 1
        ))
    }
}
