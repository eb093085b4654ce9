/*
 * Mobius update that keeps the current resource model and dispatches one PinAccount trading event
 * carrying the exchange id and xid.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import java.util.UUID

data class OnAccountPinned(
    val exchangeId: String,
    val xid: UUID
) : ResourceAction() {
    override fun update(current: Resource): Next<Resource, ResourceEvent> {
        return Next.dispatch(
            setOf(
                TradingEvent.PinAccount(
                    exchangeId,
                    xid
                )
            )
        )
    }
}
