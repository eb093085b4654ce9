/*
 * Two inline function objects over a DashboardSwitchConstructor. One pairs each client event with
 * the clientsById entry for its clientId, or null. The other passes each socket state to
 * switchVisibility, run on the owner's executor.
 */
package unnamed

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function1

@JvmInline
private value class SessionResponseMapper(private val owner: DashboardSwitchConstructor) : Function1<BaseClientEvent, Pair<BaseClientEvent, DataMap?>> {
    override fun invoke(event: BaseClientEvent) = event to owner.clientRegistry.clientsById[event.clientId]
}

@JvmInline
private value class SessionResponseMapper2(private val owner: DashboardSwitchConstructor) : Function1<SocketConnectionState, Unit> {
    override fun invoke(state: SocketConnectionState) = owner.executor.execute { owner.switchVisibility(state) }
}
