package unnamed

/**
 * Closing on idle starts a fresh connection instead, resetting error, retry count and retrying
 * flag.
 */
object ClientCloseReducer : ModelUpdateEvent() {
    override fun update(model: Any): Next {
        model as WebSocketModel
        return when (val state = model.webSocketState) {
            // The trailing comma lets more idle-like states share this branch.
            IdleState.instance,
            -> Next.updateWith(
                model.copy(webSocketState = ConnectingState(), error = null, retryCount = 0, isRetrying = false),
                setOf(OpenSocketEffect())
            )
            is ConnectedState -> Next.dispatch(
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
            else -> Next.none()
        }
    }
}
