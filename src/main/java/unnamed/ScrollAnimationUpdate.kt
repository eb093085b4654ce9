/*
 * Per-frame callback for a float animation that drives a scroll. It scrolls by the change since
 * the last frame and records value and velocity in the shared holders. It stops the animation when
 * no target is found, the target is reached, or the scroll fell short.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.math.abs

class ScrollAnimationUpdate(
    private val lastValue: FloatHolder,
    private val scrollScope: ScrollScope,
    private val lastVelocity: FloatHolder,
    private val owner: ScrollAnimator,
    private val stepSize: Int,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animationScope: AnimationScope<Float, AnimationVector1D>) {
        val delta = animationScope.value - lastValue.value
        // Example: last value 100, now 130, so it asks for 30; if only 20 is consumed, the 10 gap
        // exceeds 0.5 and the animation is cancelled below.
        val consumed = scrollScope.scrollBy(delta)
        // Updated before the checks so that the next frame's delta is measured from this frame.
        lastValue.value = animationScope.value
        lastVelocity.value = animationScope.velocity

        val awaiting = owner.state.findTarget() ?: run {
            animationScope.cancelAnimation()
            return
        }

        if (ScrollAnimator.isTargetReached(owner, animationScope, awaiting, stepSize, scrollScope::scrollBy)) {
            animationScope.cancelAnimation()
        } else if (abs(delta - consumed) > 0.5f) {
            animationScope.cancelAnimation()
        }
    }
}
