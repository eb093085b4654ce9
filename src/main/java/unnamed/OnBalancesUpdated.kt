/*
 * Maps a resource's data to a new state that carries the given balances. Reconnect stays set only
 * if it was already set and forceSuccess is false.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

data class OnBalancesUpdated(
    private val balances: Map<String, Any>,
    private val forceSuccess : Boolean
) : ResourceAction() {

    override fun update(current: Resource): Next =
        Next.next(current.mapData {
            currentData ->
            currentData.changeState(
                balances = balances,
                reconnect = currentData.state.reconnect && !forceSuccess
            )
        })
}
