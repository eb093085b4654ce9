package com.zalveria.android.util.insets

import android.annotation.SuppressLint
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type

/**
 * A [WindowInsetsAnimation.Callback] which defers insets dispatch for the provided root [View] (i.e: your
 * Activity's Decor View) until the currently animating insets contain none of the insets types in
 * [deferredInsetTypes].
 *
 * This allows content which is not affected by certain type of insets (e.g: IME insets) to remain
 * in position while animating these insets.
 *
 * For example:
 *  Content views can remain stationary and avoid RecyclerViews from scrolling while the keyboard
 *  hiding/showing animation is running.
 */
class RootViewDeferringInsetsCallback(
    @Type.InsetsType val persistentInsetTypes: Int,
    @Type.InsetsType val deferredInsetTypes: Int
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE), OnApplyWindowInsetsListener {

    /**
     * Set in onPrepare for an animation touching deferred types and cleared in its onEnd. While
     * set, the root padding leaves out the deferred types.
     */
    private var deferredInsets = false

    private var lastWindowInsets: WindowInsetsCompat? = null

    private var view: View? = null

    init {
        // A type in both masks would still be applied as persistent, so it could never be
        // deferred.
        if (persistentInsetTypes and deferredInsetTypes != 0) {
            throw IllegalArgumentException(
                "persistentInsetTypes and deferredInsetTypes can not contain any of " +
                        " same WindowInsetsCompat.Type values"
            )
        }
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        // Only animations that include a deferred type start deferral; others leave padding
        // handling unchanged.
        if (animation.typeMask and deferredInsetTypes != 0) {
            deferredInsets = true
        }
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // The latest view and insets are kept so onEnd can re-apply them once deferral ends.
        view = v
        lastWindowInsets = windowInsets
        val types = if (deferredInsets) {
            persistentInsetTypes
        } else {
            persistentInsetTypes or deferredInsetTypes
        }
        val typeInsets: Insets = windowInsets.getInsets(types)

        // Now apply the correct insets Padding on the view.
        // Do not let this be re-dispatched to any children of this view.
        v.setPadding(typeInsets.left, typeInsets.top, typeInsets.right, typeInsets.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    @SuppressLint("WrongConstant")
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnims: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        // Padding is not animated here, so content stays in place until onEnd applies the final
        // insets in one step.
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // If we are running a deferred-insets event, and the current animation
        // has a typeMask which intersects with our deferred insets
        if (deferredInsets && animation.typeMask and deferredInsetTypes != 0) {
            // Cleared before dispatching so onApplyWindowInsets includes the deferred types. For
            // example, the keyboard height is added to the padding only after the keyboard
            // animation ends.
            deferredInsets = false
            lastWindowInsets?.let { lastInsets ->
                view?.let { lastView ->
                    ViewCompat.dispatchApplyWindowInsets(lastView, lastInsets)
                }
            }
        }
    }
}
