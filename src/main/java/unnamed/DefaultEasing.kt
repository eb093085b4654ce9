/*
 * Strategies that turn a current index and a requested snap index into the index actually snapped
 * to.
 */
package unnamed

internal enum class DefaultEasing : (LazySnapState, Int, Int) -> Int {
    clampIndex {
        override fun invoke(layoutInfo: LazySnapState, currentIndex: Int, snapIndex: Int): Int {
            // Example: current 5 and snap 9 give 6, which is then bounded to 0 through
            // totalItemsCount minus 1.
            return snapIndex.coerceIn(currentIndex - 1, currentIndex + 1).coerceIn(0, layoutInfo.lazyListState.layoutInfo.totalItemsCount - 1)
        }
    },
    passThrough {
        override fun invoke(layoutInfo: LazySnapState, currentIndex: Int, snapIndex: Int): Int = snapIndex
    },
}
