/*
 * Pairs the exchange and symbol from a bid/ask subscription with the prices and time from a
 * response, giving one update record in which only bid, ask and time may be null.
 */
package com.zalveria.android.model.entities

import com.zalveria.android.network.websocket.subscription.event.BidAskSubResponse
import java.math.BigDecimal
import unnamed.BidAskSubData

data class BidAskUpdateModel(
    val id: InstrumentId,
    val bid: BigDecimal?,
    val ask: BigDecimal?,
    val time: Long?
) {
    companion object {
        /**
         * The instrument key comes from data alone, so callers must pass each response with the
         * subscription it answers.
         */
        fun createFrom(data: BidAskSubData, res: BidAskSubResponse): BidAskUpdateModel {
            return BidAskUpdateModel(
                id = InstrumentId(
                    data.exchange,
                    data.symbol
                ),
                bid = res.bid,
                ask = res.ask,
                time = res.time
            )
        }
    }
}
