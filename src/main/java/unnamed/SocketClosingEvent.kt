/*
 * Mobius event for a socket that is closing, which decides whether the model must request the
 * close itself.
 */
package unnamed

import com.spotify.mobius.Next

data class SocketClosingEvent(val code: Int, val reason: String) : ModelUpdateEvent<WebSocketModel>() {
    override fun toString(): String {
        return "OnSocketClosing(code=$code, reason=$reason)"
    }

    override fun update(current: WebSocketModel): Next<WebSocketModel, Any> {
        val webSocketState = current.webSocketState
        // A close effect is dispatched only when the reason is not the clientRequestedClose string
        // and the socket is connected or awaiting a client info response; otherwise the model does
        // not change.
        val effect = when {
            reason != "com.zalveria.android.clientRequestedClose" && webSocketState is ConnectedStatus -> {
                CloseSocketEffect(webSocketState.webSocket, null)
            }
            reason != "com.zalveria.android.clientRequestedClose" && webSocketState is WaitingForClientInfoResponse -> {
                CloseSocketEffect(webSocketState.webSocket, null)
            }
            else -> null
        }
        return if (effect != null) Next.dispatch(setOf(effect)) else Next.noChange()
    }
}
