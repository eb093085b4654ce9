package unnamed

import com.zalveria.android.network.websocket.polling.event.InvocationCall
import com.zalveria.android.network.websocket.polling.event.SignCall
import kotlin.collections.setOf

/**
 * Called when a socket response is received.
 *
 * Triggers effects for specific calls and updates the latest response in the model.
 */
data class OnSocketResponse(
    val response: ReplyBuilder<*>,
) : ModelUpdateEvent<WebSocketModel>() {
    /**
     * Updates the model state and generates effects based on the type of response.
     */
    override fun update(current: WebSocketModel): UpdateResult2<WebSocketModel> {
        // Every response is stored as latestResponse in the model state by default.
        var updateResult = UpdateResult2.ofState(current.copy(latestResponse = response))

        when (val currentResponse = response) {
            is InvocationCall -> {
                // For an InvocationCall this replaces the result with effects only, so the copy
                // holding latestResponse is dropped.
                updateResult = UpdateResult2.ofEffects(
                    setOf(
                        InvocationRequestContext(
                            invocation = currentResponse,
                            sessionID = current.sessionId
                        )
                    )
                )
            }

            is SignCall -> {
                // A SignCall likewise emits only the sign effect tagged with the current session
                // id, without the updated state.
                updateResult = UpdateResult2.ofEffects(
                    setOf(
                        SignRequestContext(
                            message = currentResponse,
                            sessionID = current.sessionId
                        )
                    )
                )
            }
        }
        // Any other response type returns just the state update with no effects.
        return updateResult
    }
}
