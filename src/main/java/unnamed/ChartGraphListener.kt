package unnamed

/** What the instrument chart tells its screen: it was scrolled back to its oldest bar and wants more. */
interface ChartGraphListener {
    fun onRefreshRequested()
}
