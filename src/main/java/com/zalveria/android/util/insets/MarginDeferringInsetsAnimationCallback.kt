package com.zalveria.android.util.insets

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type

/**
 * A [WindowInsetsAnimation.Callback] which adjusts the bottom margin of the provided [view] while
 * insets of [deferredInsetTypes] are animating.
 *
 * While the [view] will be always left outside of the target view tree's insets, the margins of the view itself
 * will be adjusted to "consume" as much of the window insets space as [deferredInsetTypes] is present in it.
 */
class MarginDeferringInsetsAnimationCallback(
    private val view: View,
    @Type.InsetsType val persistentInsetTypes: Int,
    @Type.InsetsType val deferredInsetTypes: Int,
    dispatchMode: Int = DISPATCH_MODE_CONTINUE_ON_SUBTREE
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {
    // Bottom margin of the view before any insets animation, read once the view is laid out.
    private var initialBottomMargin = 0

    init {
        // A type in both masks would be subtracted from itself, giving a zero deferred inset.
        if (persistentInsetTypes and deferredInsetTypes != 0) {
            throw IllegalArgumentException(
                "persistentInsetTypes and deferredInsetTypes can not contain any of " +
                        " same WindowInsetsCompat.Type values"
            )
        }
        // Posted so the layout params are read after the view is laid out; onProgress before that
        // uses 0 as the base.
        view.post {
            initialBottomMargin =
                (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        }
    }

    /**
     * Restores the margin read at start, dropping the offset added during the animation.
     */
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        super.onEnd(animation)
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = initialBottomMargin
        }.let(view::setLayoutParams)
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
        // Sides where persistent insets exceed the deferred ones are clamped to 0 instead of going
        // negative.
        val deferredInsets = Insets.max(insetsDiff, Insets.NONE)
        // Change view bottom margin to increase it when the
        // insets are decreasing (keyboard hiding) and decrease
        // it when the insets are increasing (keyboard rising)
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // This equals initial + bottom - top, so with an initial margin of 16 and bottom 680
            // the margin becomes 696.
            bottomMargin = initialBottomMargin + -(deferredInsets.top - deferredInsets.bottom)
        }.let(view::setLayoutParams)
        return insets
    }
}
