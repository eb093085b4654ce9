/*
 * Bundles what a watchlist ticker chart needs for drawing: instrument, timeframes, chart spec,
 * price precision and the bars themselves.
 */
package unnamed

import com.zalveria.android.model.entities.BarModelSet
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Timeframe

data class WatchlistTickerChartDrawModel(
    val instrumentId: InstrumentId,

    /**
     * Current watchlist's timeframe
     */
    val watchlistTimeframe: WatchlistTimeframe,
    val chartTimeframe: Timeframe,
    val chartSpec: WatchlistTickerChartSpec,
    val pxPrecision: Int,
    val bars: BarModelSet
)
