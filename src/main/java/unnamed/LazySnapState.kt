/*
 * Derives snapping decisions for a lazy list from its live layout info. It finds which visible
 * item sits nearest its snap position, how far to scroll to snap a given index, and whether the
 * list can still move either way. The supplied snapOffsetForItem gives each item's target start
 * and runs with this state as receiver. Every query rereads the layout, so results follow each
 * scroll.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class LazySnapState(
    val lazyListState: LazyListState,
    val snapOffsetForItem: LazySnapState.(item: SnapperLayoutItemInfo) -> Int
) {
    val endContentPadding: MutableState<Int> = mutableStateOf(0)
    /**
     * Recomputed only when the layout info read inside changes; null when no item is visible.
     */
    val snapItemState: State<SnapperLayoutItemInfo?> = derivedStateOf {
        // The visible item whose start lies closest to its snap offset
        lazyListState.layoutInfo.visibleItemsInfo
            .map { SnapperLayoutItemInfo(it) }
            .minByOrNull { abs(it.itemInfo.offset - snapOffsetForItem(it)) }
    }

    // Distance to scroll until the item with the given index is snapped
    fun getOffsetToItem(itemIndex: Int): Int {
        val layoutInfo = lazyListState.layoutInfo
        // Visible item with the given index
        val targetItem = layoutInfo.visibleItemsInfo.asSequence()
            .map { SnapperLayoutItemInfo(it) }
            .firstOrNull { it.itemInfo.index == itemIndex }

        // Example: an item at offset 300 with snap offset 40 yields 260; a negative result means
        // the item sits before its snap point.
        return if (targetItem != null) {
            val childStart = targetItem.itemInfo.offset
            // Subtract the snap offset from this item
            val snapOffset = snapOffsetForItem(targetItem)
            childStart - snapOffset
        } else {
            // Estimate from the current snap item and the average item size
            val firstItem = getSnapItem()
            if (firstItem != null) {
                val avgSize = averageItemSize()
                // Example: snap item index 2 at offset 10, target 7, average size 120 gives
                // distance 600 and position 610. The snap offset is taken from the snap item,
                // since the target is not laid out.
                val offsetDiff = (itemIndex - firstItem.itemInfo.index).toFloat()
                val distance = (offsetDiff * avgSize).roundToInt()
                val targetPosition = firstItem.itemInfo.offset + distance

                val snapOffset = snapOffsetForItem(firstItem)
                targetPosition - snapOffset
            } else {
                0
            }
        }
    }

    fun getSnapItem(): SnapperLayoutItemInfo? {
        return snapItemState.value
    }

    fun getAvailableViewportSize(): Int {
        // endContentPadding starts at 0; subtracting it keeps the padded end from counting as room
        // for items.
        return lazyListState.layoutInfo.viewportEndOffset - endContentPadding.value
    }

    fun canScrollForward(): Boolean {
        val layoutInfo = lazyListState.layoutInfo

        // With nothing visible the fallback is true, so forward scrolling is reported impossible.
        // Otherwise only a last item ending inside the usable viewport stops it.
        val lastItemPartiallyOrCompletelyVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.let {
            val isLastItem = it.index + 1 >= layoutInfo.totalItemsCount
            if (isLastItem) {
                val endBound = it.offset + it.size
                endBound <= getAvailableViewportSize() // true if fully shown
            } else false
        } ?: true

        return !lastItemPartiallyOrCompletelyVisible
    }

    fun canScrollBackward(): Boolean {
        val layoutInfo = lazyListState.layoutInfo
        // An empty list gives false; with index 0 first, only a negative offset allows scrolling
        // back.
        val firstItemPartiallyOrCompletelyVisible = layoutInfo.visibleItemsInfo.firstOrNull()?.let {
            if (it.index > 0) {
                true
            } else {
                // Check if hiding item offset behind start padding
                it.offset < 0
            }
        } ?: false

        return firstItemPartiallyOrCompletelyVisible
    }

    // Average distance per visible item including the spacing, or -1 when it can't be measured
    fun averageItemSize(): Float {
        val layoutInfo = lazyListState.layoutInfo
        if (layoutInfo.visibleItemsInfo.isEmpty()) return -1f

        val first = layoutInfo.visibleItemsInfo.minByOrNull { it.offset } ?: return -1f
        val last = layoutInfo.visibleItemsInfo.maxByOrNull { it.offset + it.size } ?: return -1f
        val span = max(first.offset + first.size, last.offset + last.size) - min(first.offset, last.offset)

        if (span == 0) return -1f

        // Spacing is measured only between the first two visible items. Example: three items of
        // 100 at 0, 110 and 220 span 320, gap 10, so the result is (320+10)/3 = 110.
        val pageSpacing = if (layoutInfo.visibleItemsInfo.size < 2) {
            0
        } else {
            val a = layoutInfo.visibleItemsInfo[0]
            val b = layoutInfo.visibleItemsInfo[1]
            b.offset - (a.offset + a.size)
        }

        return (span + pageSpacing).toFloat() / layoutInfo.visibleItemsInfo.size
    }
}
