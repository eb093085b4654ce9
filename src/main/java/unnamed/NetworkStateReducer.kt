/*
 * Reduces a network-availability event for the web socket model. It always turns off an enabled
 * connection timeout and emits SetConnectionTimeout(false). Only from an idle or failed state does
 * it start reconnecting, or mark the socket failed when there is no network.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.network.websocket.error.NetworkUnavailable

object NetworkStateReducer : ModelUpdateEvent<WebSocketModel>() {

    override fun update(current: WebSocketModel): Next<WebSocketModel, Any> {
        val effects: MutableSet<Any> = LinkedHashSet()
        val webSocketState = current.webSocketState
        val cleared: WebSocketModel
        if (current.connectionTimeoutEnabled) {
            cleared = current.copy(connectionTimeoutEnabled = false)
            effects.add(SetConnectionTimeout(false))
        } else {
            cleared = current
        }
        val reconnecting = ReconnectingStatus
        // In a reconnecting, connected, connecting or waiting-for-client-info state, no new
        // connect attempt is made.
        if (webSocketState != reconnecting && webSocketState !is ConnectedStatus && webSocketState !is ConnectingStatus &&
            webSocketState !is WaitingForClientInfoResponse) {
            val next: WebSocketModel
            if (current.isNetworkAvailable) {
                next = cleared.copy(webSocketState = reconnecting, reconnectAttempts = 0)
                // The attempt counter is reset to 0 and an immediate open effect is emitted. With
                // no network, the state becomes failed with no open effect.
                effects.add(OpenSocketEffect(0L, 3))
            } else {
                next = cleared.copy(webSocketState = FailedStatus(NetworkUnavailable))
            }
            return Next.next(next, effects.toSet())
        }
        // If the socket is already active, a change is reported only when the timeout was just
        // turned off; otherwise nothing changes.
        return if (current.connectionTimeoutEnabled) {
            Next.next(cleared, effects.toSet())
        } else {
            Next.noChange()
        }
    }
}
