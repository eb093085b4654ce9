package unnamed

/**
 * How a number filter's two values bound the coins: above the first, below the second, between
 * them, or outside them (the first is then the greater).
 */
enum class RangeMode { Above, Below, Inside, Outside }
