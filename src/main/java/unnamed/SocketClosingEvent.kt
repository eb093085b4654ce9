package unnamed

/**
 * toString prints "OnSocketClosing" rather than the class name.
 */
data class SocketClosingEvent(val code: Int, val reason: String) : ModelUpdateEvent() {
    override fun toString(): String {
        return "OnSocketClosing(code=$code, reason=$reason)"
    }

    override fun update(current: Model): ResourceUpdate {
        val effect = when {
            // The socket is closed only when the close was not requested by this client and the
            // state still holds a socket, whether connected or waiting for the client info reply.
            reason != "com.zalveria.android.clientRequestedClose" && current.webSocketState is ConnectedClientInfoState -> {
                CloseSocketEffect(current.webSocketState.webSocket, null)
            }
            reason != "com.zalveria.android.clientRequestedClose" && current.webSocketState is WaitingForClientInfoResponse -> {
                CloseSocketEffect(current.webSocketState.webSocket, null)
            }
            else -> null
        }
        // In any other state, or for a client-requested close, no effect is dispatched and the
        // model is left unchanged.
        return if (effect != null) ResourceUpdate.dispatch(setOf(effect)) else ResourceUpdate.noChange()
    }
}
