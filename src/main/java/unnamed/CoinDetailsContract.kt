package unnamed

/** A coin's details screen, as the lists inside it reach it: they hide or show its collapsed header. */
interface CoinDetailsContract {
    fun setCollapsedHeaderHidden(hidden: Boolean)
}
