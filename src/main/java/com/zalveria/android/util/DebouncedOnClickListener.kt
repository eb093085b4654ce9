package com.zalveria.android.util

import android.os.SystemClock
import android.view.View

/** Runs [action] for a tap, skipping taps that follow the last one within [intervalMs]. */
class DebouncedOnClickListener(
    private val intervalMs: Long,
    private val action: (View) -> Unit,
) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < intervalMs) return
        lastClick = now
        action(view)
    }
}
