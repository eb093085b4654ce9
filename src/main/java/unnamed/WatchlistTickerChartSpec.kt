/*
 * Describes how a watchlist ticker chart is requested: bar timeframe, bar, graph and chart types,
 * bar count, and an update period in minutes. The public constructor takes only timeframe and bar
 * count, fixing the rest to OHLC bars, close-price area charts and a 5-minute period. The
 * companion table picks a spec per chart size and watchlist period.
 */
package unnamed

import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.GraphType
import com.zalveria.android.model.enums.Timeframe

data class WatchlistTickerChartSpec private constructor(
    val timeframe: Timeframe,
    val barType: BarType,
    val graphType: GraphType,
    val chartType: ChartType,
    val barCount: Int,
    val updatePeriodMinutes: Int,
) {
    /**
     * The primary constructor is private, so specs built from outside get these fixed defaults.
     */
    constructor(timeframe: Timeframe, barCount: Int) : this(
        timeframe,
        BarType.Ohlc,
        GraphType.Close,
        ChartType.Area,
        barCount,
        5
    )

    /**
     * Small and Medium share identical specs; Large uses finer bars and more of them for D1, W1
     * and D30, for example 144 M10 bars where the others use 48 M30 bars. Looking up a size or
     * period missing from the maps returns null.
     */
    companion object {
        // Chart specs by chart size and period
        val specsBySize: Map<ChartSize, Map<WatchlistTimeframe, WatchlistTickerChartSpec>> = mapOf(
            ChartSize.Small to mapOf(
                WatchlistTimeframe.H1 to WatchlistTickerChartSpec(Timeframe.M1, 60),
                WatchlistTimeframe.D1 to WatchlistTickerChartSpec(Timeframe.M30, 48),
                WatchlistTimeframe.W1 to WatchlistTickerChartSpec(Timeframe.H4, 42),
                WatchlistTimeframe.D30 to WatchlistTickerChartSpec(Timeframe.D1, 30)
            ),
            ChartSize.Medium to mapOf(
                WatchlistTimeframe.H1 to WatchlistTickerChartSpec(Timeframe.M1, 60),
                WatchlistTimeframe.D1 to WatchlistTickerChartSpec(Timeframe.M30, 48),
                WatchlistTimeframe.W1 to WatchlistTickerChartSpec(Timeframe.H4, 42),
                WatchlistTimeframe.D30 to WatchlistTickerChartSpec(Timeframe.D1, 30)
            ),
            ChartSize.Large to mapOf(
                WatchlistTimeframe.H1 to WatchlistTickerChartSpec(Timeframe.M1, 60),
                WatchlistTimeframe.D1 to WatchlistTickerChartSpec(Timeframe.M10, 144),
                WatchlistTimeframe.W1 to WatchlistTickerChartSpec(Timeframe.H1, 168),
                WatchlistTimeframe.D30 to WatchlistTickerChartSpec(Timeframe.H4, 180)
            )
        )
    }
}
