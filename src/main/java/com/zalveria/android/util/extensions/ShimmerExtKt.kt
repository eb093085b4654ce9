package com.zalveria.android.util.extensions

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Applies a shimmer with a base alpha of 0.7 and starts its animation, unless it is already running.
 */
fun ShimmerFrameLayout.start() {
    if (!isShimmerStarted) {
        setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(0.7f).build())
        // The animator starts only if the drawable is attached to this view.
        startShimmer()
    }
}

fun ShimmerFrameLayout.stop() {
    setShimmer(null)
    stopShimmer()
}
