/*
 * Replaces the balances, account colors and chain values of a loaded order form state with those
 * carried by the event. The new Next wraps a copy of the state in Success and schedules no
 * effects.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.extensions.onSuccess
import java.math.BigDecimal

internal data class OnBalanceUpdated(
    val balances: Map<Currency, Amount>,
    val accountColors: Map<String, String>,
    val chains: List<BigDecimal>
) : ResourceUpdateEvent<OrderFormLoopState, OrderFormLoopError>() {

    /**
     * Only the three carried fields change in the copy; every other field of the state keeps its
     * current value.
     */
    override fun update(current: Resource<OrderFormLoopState, OrderFormLoopError>) =
        current.onSuccess { state ->
            Next.next(
                Success(
                    state.copy(
                        balances = balances,
                        accountColors = accountColors,
                        chains = chains
                    )
                )
            )
        }
}
