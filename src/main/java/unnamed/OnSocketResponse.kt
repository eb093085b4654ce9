package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.network.websocket.polling.event.InvocationCall
import com.zalveria.android.network.websocket.polling.event.SignCall
import kotlin.collections.setOf

/**
 * Called when a socket response is received.
 *
 * Triggers effects for specific calls and updates the latest response in the model.
 */
data class OnSocketResponse(
    val response: IncomingEvent,
) : ModelUpdateEvent<WebSocketModel>() {
    /**
     * Updates the model state and generates effects based on the type of response.
     */
    override fun update(current: WebSocketModel): Next<WebSocketModel, Any> {
        // Every response is stored as latestResponse in the model state by default.
        var updateResult: Next<WebSocketModel, Any> = Next.next(current.copy(latestResponse = response))

        when (val currentResponse = response) {
            is InvocationCall -> {
                // For an InvocationCall this replaces the result with effects only, so the copy
                // holding latestResponse is dropped.
                updateResult = Next.dispatch(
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
                updateResult = Next.dispatch(
                    setOf(
                        SignRequestContext(
                            request = currentResponse,
                            sequence = current.sessionId
                        )
                    )
                )
            }
        }
        // Any other response type returns just the state update with no effects.
        return updateResult
    }
}
