package unnamed

import java.math.BigDecimal

/**
 * Price change of an instrument over one OHLV period: the period's own delta and the current
 * price's delta against the period open; [isUp] is null when the price did not move.
 */
data class PeriodPriceChange(
    val isUp: Boolean?,
    val periodDelta: BigDecimal?,
    val periodDeltaPercent: BigDecimal?,
    val curOpen: BigDecimal?,
    val curDeltaWithoutPercent: BigDecimal?,
    val curDeltaPercent: BigDecimal?,
    val volume: BigDecimal?
)
