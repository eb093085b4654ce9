/*
 * Extension helpers on View for animated height changes, inset handling that keeps the padding
 * recorded at setup, screen position, keyboard hiding, layout-param edits, attach callbacks and
 * touch-down handling. animateHeight runs setAnimatedHeight on every frame and then sets the
 * height back to WRAP_CONTENT. doOnApplyWindowInsets depends on requestApplyInsetsWhenAttached, so
 * insets still get dispatched for a view that is not yet attached. The screen-position helper
 * reuses one file-level array on every call.
 */
package com.zalveria.android.util.extensions

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Shared buffer filled by getLocationOnScreen; each call overwrites it, so the values are copied
 * into a Pair before returning.
 */
private val locationOnScreen = IntArray(2)

fun View.animateHeight(initialHeight: Int, resultHeight: Int) {

    val animator = ValueAnimator.ofInt(initialHeight, resultHeight)
    // Duration in milliseconds.
    animator.duration = 120
    animator.interpolator = AccelerateDecelerateInterpolator()
    animator.addUpdateListener { setAnimatedHeight(it, this) }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        // Setting the height to WRAP_CONTENT lets the view follow its content again instead of
        // staying at resultHeight.
        override fun onAnimationEnd(animation: Animator) {
            val params = layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = params
        }

        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit
    })
    animator.start()
}

private fun setAnimatedHeight(valueAnimator: ValueAnimator, view: View) {
    val params = view.layoutParams
    // The cast holds because the animator was built with ofInt.
    params.height = valueAnimator.animatedValue as Int
    // Assigning layoutParams back is what makes the view lay itself out again with the new height.
    view.layoutParams = params
}

/**
 * Sets a window insets listener which also receives the padding the view had
 * when this function was called.
 */
fun View.doOnApplyWindowInsets(block: (View, insets: WindowInsetsCompat, viewBounds: Rect) -> WindowInsetsCompat) {
    // Create a snapshot of the view's padding state
    val initialPadding = recordInitialPaddingForView(this)

    // Set an actual OnApplyWindowInsetsListener which proxies to the given
    // lambda, also passing in the original padding state
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        block(v, insets, initialPadding)
    }

    // request some insets
    requestApplyInsetsWhenAttached()
}

/**
 * The padding is captured once, so every later inset callback receives this same Rect and not the
 * padding that earlier insets applied.
 */
private fun recordInitialPaddingForView(view: View) = Rect(
    view.paddingLeft,
    view.paddingTop,
    view.paddingRight,
    view.paddingBottom
)

fun View.getLocationOnScreen(): Pair<Int, Int> {
    getLocationOnScreen(locationOnScreen)

    return locationOnScreen[0] to locationOnScreen[1]
}

fun View.hideKeyboard() = context.hideKeyboard(this)

fun View.hideKeyboardClearFocus() {
    hideKeyboard()
    clearFocus()
}

inline fun <reified T : ViewGroup.LayoutParams> View.modifyParams(crossinline modifier: T.() -> Unit) {
    // The view must already have layout params of type T, otherwise the cast throws.
    val params = layoutParams as T
    params.modifier()
    layoutParams = params
}

fun View.onAttachStateChangeListener(
    onAttached: ((View) -> Unit)? = null,
    onDetached: ((View) -> Unit)? = null
) {
    // Each call adds another listener; listeners added earlier stay in place.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            onAttached?.invoke(v)
        }

        override fun onViewDetachedFromWindow(v: View) {
            onDetached?.invoke(v)
        }
    })
}

@SuppressLint("ClickableViewAccessibility")
fun View.onTouchDown(action: () -> Unit) {
    setOnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_DOWN) action()

        // Returning true consumes every touch event, not only ACTION_DOWN, so click handling on
        // this view no longer receives them.
        true
    }
}

fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        // We're already attached, just request as normal
        requestApplyInsets()
    } else {
        // We're not attached to the hierarchy, add a listener to
        // request when we are
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself, so insets are requested only on the first attach.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
