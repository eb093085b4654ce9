/*
 * Task that drops an instrument's live subscriptions: removeTicker unsubscribes its exchange and
 * symbol from ordersState, removeCandles does the same on tradesState, and with both false run
 * does nothing.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId

class WatchlistUpdateRunnable(
    private val viewModel: InstrumentRepository,
    private val instrumentId: InstrumentId,
    private val removeTicker: Boolean,
    private val removeCandles: Boolean
) : Task2 {
    override fun run() {
        with(viewModel) {
            if (removeTicker) {
                ordersState.unsubscribe(
                    listOf(InstrumentSubData(instrumentId.exchange, instrumentId.symbol))
                )
            }
            if (removeCandles) {
                tradesState.unsubscribe(
                    listOf(BidAskSubData(instrumentId.exchange, instrumentId.symbol))
                )
            }
        }
    }
}
