package com.zalveria.android.util.extensions

import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Applies a shimmer with a base alpha of 0.7 and starts its animation, unless it is already running.
 */
fun ShimmerFrameLayout.start() {
    if (!b.a()) {
        b(com.facebook.shimmer.a().d(0.7f).a())
        val drawable = b
        // The animator starts only if it exists and the drawable has a callback set.
        if (drawable.e != null && !drawable.a() && drawable.callback != null) {
            drawable.e.start()
        }
    }
}

fun ShimmerFrameLayout.stop() {
    b(null)
    c()
}
