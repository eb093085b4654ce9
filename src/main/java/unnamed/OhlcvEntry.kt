package unnamed

import java.math.BigDecimal

/**
 * One OHLV period of an instrument snapshot: the period key (its [type]), the period's open price
 * and volume, and the change over the period as sent by the server.
 */
data class OhlcvEntry(
    val type: String,
    val openPrice: BigDecimal?,
    val periodDelta: BigDecimal?,
    val periodDeltaPercent: BigDecimal?,
    val volume: BigDecimal?
)
