package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.network.websocket.error.NetworkUnavailable
import com.zalveria.android.network.websocket.error.ReconnectLimitExceeded
import okhttp3.WebSocket

/**
 * The socket opened: the client info request went out on it, its reply decides the connection.
 * A socket opened for a state that no longer waits for one is closed again.
 */
data class OnSocketOpen(val webSocket: WebSocket) : ModelUpdateEvent<WebSocketModel>() {
    override fun update(current: WebSocketModel): Next<WebSocketModel, Any> =
        when (current.webSocketState) {
            ConnectingStatus, ReconnectingStatus ->
                Next.next(current.copy(webSocketState = WaitingForClientInfoResponse(webSocket)))
            else -> Next.dispatch(setOf(CloseSocketEffect(webSocket, "com.zalveria.android.clientRequestedClose")))
        }
}

/**
 * The socket closed or failed. A close the client asked for leaves the loop idle; any other loss
 * reopens the socket after a growing delay, up to MAX_RECONNECT_ATTEMPTS, and fails after that or
 * without a network.
 */
data class OnSocketClosed(val webSocket: WebSocket, val reason: String?, val error: Throwable?) :
    ModelUpdateEvent<WebSocketModel>() {
    override fun update(current: WebSocketModel): Next<WebSocketModel, Any> {
        val socket = when (val state = current.webSocketState) {
            is ConnectedStatus -> state.webSocket
            is WaitingForClientInfoResponse -> state.webSocket
            ConnectingStatus, ReconnectingStatus -> webSocket
            else -> null
        }
        // A socket of an older session closing does not touch the current one.
        if (socket !== webSocket) return Next.noChange()
        return when {
            reason == "com.zalveria.android.clientRequestedClose" ->
                Next.next(current.copy(webSocketState = IdleState, reconnectAttempts = 0))
            !current.isNetworkAvailable ->
                Next.next(current.copy(webSocketState = FailedStatus(NetworkUnavailable)))
            current.reconnectAttempts >= MAX_RECONNECT_ATTEMPTS ->
                Next.next(current.copy(webSocketState = FailedStatus(ReconnectLimitExceeded)))
            else -> Next.next(
                current.copy(webSocketState = ReconnectingStatus, reconnectAttempts = current.reconnectAttempts + 1),
                setOf(OpenSocketEffect(RECONNECT_DELAY_MILLIS * (current.reconnectAttempts + 1), 2))
            )
        }
    }

    companion object {
        const val MAX_RECONNECT_ATTEMPTS = 5
        const val RECONNECT_DELAY_MILLIS = 1000L
    }
}

/** The app went to the background: the socket closes when it stays there past the timeout. */
object AppInBackground : ModelUpdateEvent<WebSocketModel>() {
    override fun update(current: WebSocketModel): Next<WebSocketModel, Any> =
        if (current.connectionTimeoutEnabled) {
            Next.noChange()
        } else {
            Next.next(current.copy(connectionTimeoutEnabled = true), setOf(SetConnectionTimeout(true)))
        }
}
