/*
 * Helpers that build three kinds of view animation: a vertical slide, a scale-up from nothing
 * around the view's centre, and a background colour fade between two ARGB values. The slide and
 * scale builders set duration, interpolator and an optional listener, attach the animation to the
 * view and return it, but none of these helpers calls start. The colour builder returns an
 * unstarted ValueAnimator whose update listener writes each frame's colour to the view's
 * background. onColorAnimationUpdate does the same per-frame write for callers that drive their
 * own animator.
 */
package unnamed

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

object ColorAnimations {
    /**
     * Exposed as a static method so Java callers can call it without going through the object
     * instance.
     */
    @JvmStatic
    fun onColorAnimationUpdate(
        animator: ValueAnimator,
        view: View
    ) {
        updateViewColor(view, animator)
    }

    private fun updateViewColor(v: View, valueAnimator: ValueAnimator) {
        // The cast needs an animator that produces Int values, as animateViewColor sets up with
        // setIntValues; any other value type throws ClassCastException.
        val color = valueAnimator.animatedValue as Int
        v.setBackgroundColor(color)
    }

    fun animateViewByTranslation(
        view: View,
        yFrom: Float,
        yTo: Float,
        duration: Int,
        interpolator: Interpolator?,
        listener: Animation.AnimationListener?
    ): Animation {
        // Both X values are 0, so the view moves only vertically, from yFrom to yTo pixels
        // relative to its laid-out position.
        val animation: Animation = TranslateAnimation(0f, 0f, yFrom, yTo)
        animation.duration = duration.toLong()
        animation.interpolator = interpolator
        if (listener != null) {
            animation.setAnimationListener(listener)
        }
        // This replaces any animation already attached to the view.
        view.animation = animation
        return animation
    }

    fun animateViewColor(
        view: View,
        duration: Int,
        fromColor: Int,
        toColor: Int,
        listener: Animator.AnimatorListener?
    ): ValueAnimator {
        val colorAnimation = ValueAnimator()
        colorAnimation.duration = duration.toLong()
        colorAnimation.setIntValues(fromColor, toColor)
        // ArgbEvaluator blends alpha, red, green and blue separately; without it the two ints
        // would be interpolated as plain numbers, giving unrelated colours partway through.
        colorAnimation.setEvaluator(ArgbEvaluator())
        colorAnimation.addUpdateListener { animator: ValueAnimator -> view.setBackgroundColor(animator.animatedValue as Int) }
        if (listener != null) {
            colorAnimation.addListener(listener)
        }
        return colorAnimation
    }

    fun animateViewSmallToLarge(
        view: View,
        duration: Int,
        interpolator: Interpolator?,
        listener: Animation.AnimationListener?
    ): Animation {
        // Both axes scale from 0 to 1, pivoting at half of the view's own width and height, so the
        // view grows outward from its centre.
        val animation: Animation =
            ScaleAnimation(
                0f,
                1f,
                0f,
                1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        animation.duration = duration.toLong()
        animation.interpolator = interpolator
        if (listener != null) {
            animation.setAnimationListener(listener)
        }
        view.animation = animation
        return animation
    }
}
