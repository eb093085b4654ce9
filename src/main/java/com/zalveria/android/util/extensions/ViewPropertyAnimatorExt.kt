/*
 * Sets a listener on the animator that runs the action only when the animation ends, and returns
 * the same animator so calls can be chained.
 */
package com.zalveria.android.util.extensions

import android.animation.Animator
import android.view.ViewPropertyAnimator

inline fun ViewPropertyAnimator.onAnimationEnd(crossinline action: (Animator) -> Unit) = apply {
    // setListener replaces any listener set on this animator before.
    setListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            action(animation)
        }

        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit
    })
}
