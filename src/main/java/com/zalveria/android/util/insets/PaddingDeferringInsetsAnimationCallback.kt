package com.zalveria.android.util.insets

import android.annotation.SuppressLint
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type

/**
 * A [WindowInsetsAnimation.Callback] which adjusts the bottom padding of the provided [view] while
 * insets of [deferredInsetTypes] are animating.
 *
 * While the [view] will be always left outside of the target view tree's insets, the padding of the view itself
 * will be adjusted to "consume" as much of the window insets space as [deferredInsetTypes] is present in it.
 */
class PaddingDeferringInsetsAnimationCallback(
    private val view: View,
    @Type.InsetsType val persistentInsetTypes: Int,
    @Type.InsetsType val deferredInsetTypes: Int,
    dispatchMode: Int = DISPATCH_MODE_STOP
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {
    // Bottom padding of the view before any insets animation, read once the view is laid out.
    private var initialBottomPadding = 0

    init {
        // Overlapping masks would cancel the shared type in the subtraction below.
        if (persistentInsetTypes and deferredInsetTypes != 0) {
            throw IllegalArgumentException(
                "persistentInsetTypes and deferredInsetTypes can not contain any of " +
                        " same WindowInsetsCompat.Type values"
            )
        }
        // Posted so the padding is read after layout; onProgress before that uses 0 as the base.
        view.post {
            initialBottomPadding = view.paddingBottom
        }
    }

    /**
     * Puts back the padding read at start, ending the animated offset.
     */
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        super.onEnd(animation)
        view.setPadding(
            view.paddingLeft, view.paddingTop, view.paddingRight, initialBottomPadding
        )
    }

    @SuppressLint("WrongConstant")
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        /*
        * Subtracting sum of running animations fraction over persistent insets
        * from the deferred insets
        * */
        val deferredAnimationInsets = insets.getInsets(deferredInsetTypes)
        val persistentInsets = insets.getInsets(persistentInsetTypes)
        // Example: IME bottom 800 minus navigation bar bottom 120 gives 680.
        val insetsDiff = Insets.subtract(deferredAnimationInsets, persistentInsets)
        // Negative sides are clamped to 0, so the new bottom padding is initial + bottom - top,
        // for example 16 + 680 = 696.
        val deferredInsets = Insets.max(insetsDiff, Insets.NONE)
        // Change view bottom padding to increase it when the
        // insets are decreasing (keyboard hiding) and decrease
        // it when the insets are increasing (keyboard rising)
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            initialBottomPadding + -(deferredInsets.top - deferredInsets.bottom)
        )
        // Insets are passed on unchanged. DISPATCH_MODE_STOP, the default, keeps this animation
        // from reaching the view's children.
        return insets
    }
}
