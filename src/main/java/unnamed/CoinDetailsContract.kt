package unnamed

/** The coin details screen as its pages see it: the coin shown and its collapsing header. */
interface CoinDetailsContract {
    val coinCode: String

    fun setCollapsedHeaderHidden(hidden: Boolean)
}
