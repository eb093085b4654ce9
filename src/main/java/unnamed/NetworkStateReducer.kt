package unnamed

import com.zalveria.android.network.websocket.error.NetworkUnavailable

object NetworkStateReducer : StateUpdater<ConnectionModel>() {

    /**
     * Turns off the connection timeout if it is enabled. A socket that is not reconnecting,
     * connected or connecting becomes reconnecting when the network is available and failed
     * otherwise. Returns noChange only when neither step applied.
     */
    override fun update(current: ConnectionModel): UpdateOutcome {
        // Insertion order keeps the timeout effect ahead of the reconnect effect.
        val effects: MutableSet<Any> = LinkedHashSet()
        val webSocketState = current.webSocketState
        val cleared: ConnectionModel
        if (current.connectionTimeoutEnabled) {
            cleared = ConnectionModel.copyWith(current, null, 0, null, 0, false, false, 47)
            effects.add(SetConnectionTimeout(false))
        } else {
            cleared = current
        }
        val reconnecting = ReconnectingStatus
        if (webSocketState != reconnecting && webSocketState !is ConnectedStatus && webSocketState !is ConnectingStatus) {
            val next: ConnectionModel
            if (current.isNetworkAvailable) {
                next = ConnectionModel.copyWith(cleared, reconnecting, 0, null, 0, false, false, 62)
                effects.add(ReconnectEffect(0L, 3))
            } else {
                next = ConnectionModel.copyWith(cleared, FailedStatus(NetworkUnavailable), 0, null, 0, false, false, 50)
            }
            return UpdateResult2(next, EffectSets.copyOf(effects))
        }
        return if (current.connectionTimeoutEnabled) {
            UpdateResult2(cleared, EffectSets.copyOf(effects))
        } else {
            UpdateOutcome.noChange()
        }
    }
}
