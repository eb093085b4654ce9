/*
 * Holds an instrument's price-change figures; any of them may be null.
 */
package unnamed

import java.math.BigDecimal

data class InstrumentChangeModel(
  val isGrowth: Boolean?, val high: BigDecimal?, val low: BigDecimal?, val openPrice: BigDecimal?,
  val change: BigDecimal?, val changePercent: BigDecimal?, val volume: BigDecimal?
)
