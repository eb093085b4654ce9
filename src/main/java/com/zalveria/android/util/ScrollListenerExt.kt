package com.zalveria.android.util

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a scroll listener to the list: [onScrolled] and [onScrollRunnable] run on each scroll step,
 * [scrolledUp] on a step towards the top, [onScrollStateChanged] on each change of the scroll
 * state and [onIdleCallback] when the list comes to rest.
 */
fun RecyclerView.onScrollListener(
    onScrollStateChanged: (() -> Unit)? = null,
    onIdleCallback: (() -> Unit)? = null,
    scrolledUp: (() -> Unit)? = null,
    onScrollRunnable: (() -> Unit)? = null,
    onScrolled: ((RecyclerView, Int, Int) -> Unit)? = null,
): RecyclerView.OnScrollListener {
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            onScrollStateChanged?.invoke()
            if (newState == RecyclerView.SCROLL_STATE_IDLE) onIdleCallback?.invoke()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrolled?.invoke(recyclerView, dx, dy)
            onScrollRunnable?.invoke()
            if (dy < 0) scrolledUp?.invoke()
        }
    }
    addOnScrollListener(listener)
    return listener
}

/** Each scroll step as (dx, dy). */
@JvmName("onScrollListenerDxDy")
fun RecyclerView.onScrollListener(onScrolled: (Int, Int) -> Unit): RecyclerView.OnScrollListener =
    onScrollListener(onScrolled = { _, dx, dy -> onScrolled(dx, dy) })

/** Each scroll step's vertical distance (dy), positive towards the end of the list. */
@JvmName("onScrollListenerDy")
fun RecyclerView.onScrollListener(onScrolled: (Int) -> Unit): RecyclerView.OnScrollListener =
    onScrollListener(onScrolled = { _, _, dy -> onScrolled(dy) })
