/*
 * Wraps a lazy list item so that its string form shows the item's index, offset and size.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListItemInfo

class SnapperLayoutItemInfo(
    @JvmField val lazyListItem: LazyListItemInfo
) {
    override fun toString(): String {
        return "SnapperLayoutItemInfo(index=${lazyListItem.index}, offset=${lazyListItem.offset}, " +
                "size=${lazyListItem.size})"
    }
}
