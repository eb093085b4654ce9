/*
 * Holds open, high, low and volume for one instrument and timeframe; each value may be null.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.math.BigDecimal

data class InstrumentOhlvEntity(
    val instrumentId: InstrumentId,
    val timeframe: WatchlistTimeframe,
    val openPrice: BigDecimal?,
    val highPrice: BigDecimal?,
    val lowPrice: BigDecimal?,
    val volume: BigDecimal?,
)
