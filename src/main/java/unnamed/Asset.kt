package unnamed

/** An asset the portfolio can be valued in: its code (e.g. USDT) and name. */
data class Asset(val code: String, val name: String)
