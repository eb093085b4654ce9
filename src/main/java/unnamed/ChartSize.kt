package unnamed

/** The size of a ticker card's mini chart: each size has its own chart specs (WatchlistTickerChartSpec). */
enum class ChartSize {
    Small,
    Medium,
    Large,
}
