/*
 * Turns NestedScrollView scroll changes into callbacks for direction or reaching an edge, and
 * offers a listener that shows a divider once content scrolls past the top. Each helper sets the
 * view's one scroll listener, so the later call replaces the earlier.
 */
package com.zalveria.android.util.extensions

import android.view.View
import androidx.core.widget.NestedScrollView

fun NestedScrollView.onScroll(onScrollUp: () -> Unit, onScrollDown: () -> Unit, onScrollBound: () -> Unit = ::emptyScrollAction) {
    setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
        val canScrollVertically = this@onScroll.canScrollVertically(0)
        val canScrollVerticallyUp = this@onScroll.canScrollVertically(-1)

        // True when exactly one direction is blocked, at the top or bottom edge; content that
        // cannot scroll either way skips this.
        if (canScrollVertically && !canScrollVerticallyUp || !canScrollVertically && canScrollVerticallyUp) {
            onScrollBound()
            return@OnScrollChangeListener
        }

        // A growing scrollY gives a positive value: from 110 to 120 gives 10, above the 4 px
        // threshold, so onScrollUp runs.
        val scrollMagnitude = scrollY - oldScrollY
        if (scrollMagnitude > 0 && (scrollMagnitude > SCROLL_THRESHOLD_PX || !canScrollVertically)) {
            onScrollUp()
        } else if (scrollMagnitude < 0 && (scrollMagnitude < -SCROLL_THRESHOLD_PX || !canScrollVerticallyUp)) {
            onScrollDown()
        }
    })
}

private const val SCROLL_THRESHOLD_PX = 4

fun NestedScrollView.hideDividerBehavior(divider: View) {
    setOnScrollChangeListener(DividerScrollChangeListener(divider))
}

// Shows the divider only while the content is scrolled away from the top
private class DividerScrollChangeListener(private val divider: View) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // INVISIBLE keeps the divider's layout space, so hiding it does not shift nearby views.
        divider.visibility = if (v.canScrollVertically(-1)) View.VISIBLE else View.INVISIBLE
    }
}

private fun emptyScrollAction() {}
