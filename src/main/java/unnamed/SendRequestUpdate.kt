/*
 * A Mobius update that, while the socket state is connected, emits a SendRequestEvent effect
 * carrying the current socket and the request, without changing the model. In any other state it
 * returns no change.
 */
package unnamed

import com.spotify.mobius.Next

data class SendRequestUpdate(
    val request: BaseEvent, val requestSessionId: Int
) : ModelUpdateEvent<WebSocketModel>() {
    override fun update(model: WebSocketModel): Next<WebSocketModel, Any> {
        val webSocketModel = model
        return when (val state = webSocketModel.webSocketState) {
            is ConnectedStatus -> {
                val effects = mutableSetOf<Any>()
                // A request tagged with another session, such as 3 while the model holds 4,
                // produces no effect and is dropped.
                if (requestSessionId == webSocketModel.sessionId) {
                    effects.add(
                        SendRequestEvent(
                            state.webSocket,
                            request
                        )
                    )
                }
                // The model is left unchanged; only the effect set, possibly empty, is returned.
                Next.dispatch(effects.toSet())
            }

            else -> Next.noChange()
        }
    }

    override fun toString(): String =
        "OnSendRequest(request=$request, requestSessionId=$requestSessionId)"
}
