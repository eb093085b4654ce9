/*
 * Reducer for a close requested by the client. It chooses, by the current socket state, whether to
 * open a connection, close the socket or leave everything as it is.
 */
package unnamed

import com.spotify.mobius.Next

/**
 * Closing on idle starts a fresh connection instead, resetting the reconnect count.
 */
object ClientCloseReducer : ModelUpdateEvent<WebSocketModel>() {
    override fun update(model: WebSocketModel): Next<WebSocketModel, Any> {
        return when (val state = model.webSocketState) {
            IdleState,
            -> Next.next(
                model.copy(webSocketState = ConnectingStatus, reconnectAttempts = 0),
                setOf(OpenSocketEffect(0L, 3))
            )
            is ConnectedStatus -> Next.dispatch(
                setOf(
                    CloseSocketEffect(
                        webSocket = state.webSocket, reason = "com.zalveria.android.clientRequestedClose"
                    )
                )
            )
            is WaitingForClientInfoResponse -> Next.dispatch(
                setOf(
                    CloseSocketEffect(
                        webSocket = state.webSocket, reason = "com.zalveria.android.clientRequestedClose"
                    )
                )
            )
            else -> Next.noChange()
        }
    }
}
