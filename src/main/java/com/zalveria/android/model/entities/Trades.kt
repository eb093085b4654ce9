/*
 * Keeps one instrument's trades and merges updates into them: a non-empty full list replaces the
 * current trades, otherwise the update's added trades go in front.
 */
package com.zalveria.android.model.entities

import com.zalveria.android.network.websocket.subscription.subdata.TradesSubResponse
import unnamed.TradesSubscription

data class Trades(
    val instrumentId: InstrumentId,
    val trades: List<TradeModel>,
    val addedTrades: List<TradeModel>,
    val time: Long?
) {
    /**
     * Merging a different instrument throws. Example: current [a,b] plus an update with empty
     * trades and added [c] gives [c,a,b], while update trades [x] give [x]. The result's
     * addedTrades is empty and its time is the update's.
     */
    operator fun plus(other: Trades): Trades {
        if (instrumentId != other.instrumentId) {
            throw IllegalArgumentException("Trades updated with wrong instrumentId")
        }
        return Trades(
            instrumentId,
            other.trades.ifEmpty { null } ?: (other.addedTrades + trades),
            emptyList(),
            other.time
        )
    }

    // Keeps at most 500 trades.
    fun takeLimitedSize() = if (trades.size > 500) {
        copy(trades = trades.take(500))
    } else {
        this
    }

    companion object {
        /**
         * Absent trade lists become empty lists, so this never actually returns null.
         */
        fun createFrom(data: TradesSubscription, res: TradesSubResponse): Trades? {
            return Trades(
                instrumentId = InstrumentId(data.exchange, data.symbol),
                trades = res.trades?.mapNotNull { it.toTradeModel() } ?: emptyList(),
                addedTrades = res.addedTrades?.mapNotNull { it.toTradeModel() } ?: emptyList(),
                time = res.time
            )
        }
    }

}
