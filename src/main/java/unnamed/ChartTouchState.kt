package unnamed

/** What a touch on the chart drags; the coin chart takes no touches. */
enum class ChartTouchState { None }
