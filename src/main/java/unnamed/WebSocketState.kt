package unnamed

import okhttp3.WebSocket

/**
 * The state of the socket inside the connection loop (WebSocketModel); value is the connection
 * state the screens see for it.
 */
sealed class WebSocketState(val value: SocketConnectionState)

/** No socket and none being opened. */
object IdleState : WebSocketState(DisconnectedState) {
    override fun toString() = "Idle"
}

/** The socket is being opened. */
object ConnectingStatus : WebSocketState(ConnectingState) {
    override fun toString() = "Connecting"
}

/** The socket was lost and is being opened again. */
object ReconnectingStatus : WebSocketState(ConnectingState) {
    override fun toString() = "Reconnecting"
}

/** The client info was accepted; requests go out through this socket. */
data class ConnectedStatus(val webSocket: WebSocket) : WebSocketState(Connected)

/** The connection failed for good until the next reconnect. */
data class FailedStatus(val error: Throwable) : WebSocketState(FailedResult(error))
