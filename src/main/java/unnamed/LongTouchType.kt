package unnamed

/** What a long touch on the chart does; the coin chart takes no touches. */
enum class LongTouchType { None }
