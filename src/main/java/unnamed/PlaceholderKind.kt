package unnamed

/** Which list an account cannot show (EntityPlaceholderFragment's empty screen). */
enum class PlaceholderKind { ORDERS, TRADES, POSITIONS }
