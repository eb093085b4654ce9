/*
 * Scroll helpers for ViewPager2 and RecyclerView. setCurrentItem animates a page change over a
 * chosen duration by scrolling the pager's inner RecyclerView step by step, then sets the target
 * page. onScroll turns scroll events into callbacks for the running state, the direction and being
 * at an edge.
 */
package com.zalveria.android.util.extensions

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

private const val SCROLL_THRESHOLD_PX = 4

fun ViewPager2.setCurrentItem(index: Int, duration: Long) {
    // Distance is content width times pages to move; width 1000, no padding, from page 1 to 3
    // gives 2000 px, and moving back gives a negative value.
    val pxToDrag: Int =
        width.minus(paddingLeft).minus(paddingRight) * (index - currentItem)
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    var previousValue = 0
    // Relies on the RecyclerView being the pager's first child; otherwise nothing moves until the
    // final setCurrentItem.
    val recyclerView = getChildAt(0) as? RecyclerView
    animator.addUpdateListener {
        val currentValue = it.animatedValue as Int
        // scrollBy is relative, so each update applies only the change since the previous frame.
        val currentPxToDrag: Float = (currentValue - previousValue).toFloat()
        recyclerView?.scrollBy(currentPxToDrag.toInt(), 0)
        previousValue = currentValue
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Setting the item through the pager's own API leaves it settled on the target page.
            setCurrentItem(index, true)
            post { requestTransform() }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    })
    animator.interpolator = AccelerateDecelerateInterpolator()
    animator.duration = duration
    animator.start()
}

fun RecyclerView.isScrolledToTop(): Boolean {
    return !canScrollVertically(-1)
}

fun RecyclerView.onScroll(
    onScrollRunning: (Boolean) -> Unit = {}, onScrollUp: () -> Unit,
    onScrollDown: () -> Unit, onScrollBound: () -> Unit = {}
) {
    addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                onScrollRunning(newState != RecyclerView.SCROLL_STATE_IDLE)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val canScrollDown = recyclerView.canScrollVertically(1)
                val canScrollUp = recyclerView.canScrollVertically(-1)
                // Exactly one blocked direction means the list is at its top or bottom. Both
                // blocked (the content fits) or neither blocked falls through to the direction
                // checks.
                if ((canScrollDown && !canScrollUp) || (!canScrollDown && canScrollUp)) {
                    onScrollBound()
                } else {
                    // Moves of 4 px or less count only when the list cannot scroll further. With
                    // room both ways, dy 3 fires nothing and dy 5 fires onScrollUp.
                    if (dy > 0 && (dy > SCROLL_THRESHOLD_PX || !canScrollDown)) {
                        onScrollUp()
                    } else if (dy < 0 && (dy < -SCROLL_THRESHOLD_PX || !canScrollUp)) {
                        onScrollDown()
                    }
                }
            }
        }
    )
}
