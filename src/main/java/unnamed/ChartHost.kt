package unnamed

/**
 * A chart shown over a watchlist page (from the page's Koin scope, when one is bound): it tells the
 * page when its chart mode ends and whether the page is visible behind it.
 */
interface ChartHost {
    val callbacks: ChartHostCallbacks

    fun cancel()
}

/** What a ChartHost calls back: the chart mode ended; the page became visible (true) or hidden. */
class ChartHostCallbacks {
    var endCallback: (() -> Unit)? = null
    var zoomCallback: ((Boolean) -> Unit)? = null
}
