/*
 * Reads one pager value picked by the fixed selector: the scroll-in-progress flag, the most
 * visible page index, the current page's offset fraction, or the total item count.
 */
package unnamed

import com.google.accompanist.pager.PagerState

internal class PagerStateProbe(
    private val state: PagerState,
    private val selector: Int
) : () -> Any?
{
    override fun invoke(): Any? {
        return when (selector) {
            0 -> state.isScrollInProgress
            1 -> state.mostVisiblePageLayoutInfo?.index
            // Fraction of the current page scrolled away, clamped to half a page
            2 -> state.currentPageLayoutInfo?.let {
                // Example: an offset of -50 on a 190px page with 10px spacing gives 50 / 200 =
                // 0.25.
                val offset = -it.offset.toFloat() / (it.size + state.itemSpacing)
                offset.coerceIn(-0.5f, 0.5f)
            } ?: 0f
            else -> state.lazyListState.layoutInfo.totalItemsCount
        }
    }
}
