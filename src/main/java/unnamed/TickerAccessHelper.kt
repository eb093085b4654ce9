package unnamed

import android.graphics.Rect
import android.os.Bundle
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper

/**
 * The ticker card's texts as virtual views for accessibility: one per region the card records
 * ([TickerView.items]), read from [TickerView.textRegions] and placed at [TickerView.regionRects].
 */
class TickerAccessHelper(private val view: TickerView) : ExploreByTouchHelper(view) {

    override fun getVirtualViewAt(x: Float, y: Float): Int =
            view.items.filterIsInstance<Int>().firstOrNull { view.regionRects[it]?.contains(x, y) == true } ?: INVALID_ID

    override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
        view.items.filterIsInstance<Int>().forEach { virtualViewIds.add(it) }
    }

    override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
        node.contentDescription = view.textRegions[virtualViewId] ?: ""
        val bounds = Rect()
        view.regionRects[virtualViewId]?.roundOut(bounds)
        node.setBoundsInParent(bounds)
    }

    override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean = false
}
