/*
 * One animator listener serves many targets: kind picks which branch runs in each callback, and
 * target must have the type that branch casts to, or a ClassCastException follows. A kind with no
 * branch in a callback falls back to the adapter's own method. Only kind 4 acts at both start and
 * end, building a reveal cache when the animation starts and destroying it when it ends.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewOverlay
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.google.android.material.circularreveal.CircularRevealWidget
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.tooltip.TooltipDrawable
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.zalveria.android.feature.orderbook.presentation.OrderbookFragment
import com.zalveria.android.ui.main.BottomNavFragment

class AnimatorCallbacks(val target: Any?, val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        when (this.kind) {
            0 -> {
                super.onAnimationEnd(animator)
                // Each label must be a TooltipDrawable; when the target yields no overlay, nothing
                // is removed.
                val slider = this.target as com.google.android.material.slider.b
                val overlay: ViewOverlay? = com.google.android.material.slider.b.`_access$000`(slider)
                if (overlay != null) {
                    for (label in slider.labels) {
                        overlay.remove(label as TooltipDrawable)
                    }
                }
            }

            1 -> {
                (target as BottomNavFragment).binding.fabCreate.setVisibility(8)
            }

            4 -> {
                (target as CircularRevealWidget).destroyCircularRevealCache()
            }

            5 -> {
                val animation = this.target as RestartableAnimation
                // Resets state before starting the same animator again, so each end of kind 5
                // starts the animation over.
                animation.reset()
                animation.animator.start()
            }

            6 -> {
                (target as ExpandableTransformationBehavior).currentAnimation = null
            }

            7 -> {
                (target as HideBottomViewOnScrollBehavior<*>).currentAnimator = null
            }

            8 -> {
                (target as HideViewOnScrollBehavior<*>).currentAnimator = null
            }

            12 -> {
                // A null target is skipped; otherwise the view becomes VISIBLE (0).
                val view = this.target as View?
                if (view != null) {
                    view.setVisibility(0)
                }
            }

            13 -> {
                val orderbookFragment = this.target as OrderbookFragment
                orderbookFragment.binding.hintBoxLayout.setVisibility(8)
            }

            14 -> {
                (target as ShapeColorController).binding.container.setVisibility(4)
            }

            15 -> {
                val sideSheetBehavior = this.target as SideSheetBehavior<*>
                // The state is set first; the view is asked for a new layout only while both the
                // reference and its view still exist.
                sideSheetBehavior.setStateInternal(5)
                if (sideSheetBehavior.viewRef != null) {
                    if (sideSheetBehavior.viewRef.get() != null) {
                        (sideSheetBehavior.viewRef.get() as View).requestLayout()
                    }
                }
            }

            16 -> {
                // The adapter's own method runs before the callback target is told.
                super.onAnimationEnd(animator)
                (target as AnimationEndCallback).onAnimationEnd(animator)
            }

            else -> super.onAnimationEnd(animator)
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (this.kind) {
            2 -> {
                super.onAnimationRepeat(animator)
                // Adds 4 to g, wrapping at the color count: with 3 colors, g=2 becomes 0. The
                // color array must not be empty, since % 0 throws.
                val indicator: com.google.android.material.progressindicator.c =
                    this.target as com.google.android.material.progressindicator.c
                val colors: IntArray = indicator.f.indicatorColors
                indicator.g = (indicator.g + 4) % colors.size
            }

            3 -> {
                super.onAnimationRepeat(animator)
                val indicator: com.google.android.material.progressindicator.d =
                    this.target as com.google.android.material.progressindicator.d
                val colors: IntArray = indicator.f.indicatorColors
                // The step is the length of d.l: with a step of 4 and 3 colors, g=1 becomes
                // (1+4)%3=2.
                indicator.g =
                    (indicator.g + com.google.android.material.progressindicator.d.l.size) % colors.size
            }

            9 -> {
                super.onAnimationRepeat(animator)
                val indicator: com.google.android.material.progressindicator.g =
                    this.target as com.google.android.material.progressindicator.g
                val colors: IntArray = indicator.e.indicatorColors
                // Steps f by one, wrapping: with 3 colors, f=2 becomes 0; g is then set to true.
                indicator.f = (indicator.f + 1) % colors.size
                indicator.g = true
            }

            10 -> {
                super.onAnimationRepeat(animator)
                val indicator: com.google.android.material.progressindicator.h =
                    this.target as com.google.android.material.progressindicator.h
                val colors: IntArray = indicator.f.indicatorColors
                // Same one-step wrap as kind 9, applied to g, with h set to true.
                indicator.g = (indicator.g + 1) % colors.size
                indicator.h = true
            }

            11 -> {
                super.onAnimationRepeat(animator)
                val indicator: com.google.android.material.loadingindicator.b =
                    this.target as com.google.android.material.loadingindicator.b
                // a is incremented before use, so a=2 animates e to 3f.
                indicator.e.animateToFinalPosition((++indicator.a).toFloat())
            }

            else -> super.onAnimationRepeat(animator)
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (this.kind) {
            4 -> {
                (target as CircularRevealWidget).buildCircularRevealCache()
            }

            else -> super.onAnimationStart(animator)
        }
    }
}
