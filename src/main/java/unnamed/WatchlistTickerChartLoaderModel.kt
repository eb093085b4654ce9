/*
 * Carries what loading one watchlist ticker chart needs, including price precision.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId

data class WatchlistTickerChartLoaderModel(
    val instrumentId: InstrumentId,
    val timeframe: WatchlistTimeframe,
    val chartSpec: WatchlistTickerChartSpec,
    val pxPrecision: Int,
)
