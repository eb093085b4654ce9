/*
 * Supplies a reusable exit transition for animated content. Each call ignores the scope and
 * returns a 700 ms tween fade-out, and INSTANCE holds one shared object of arity 1.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import kotlin.jvm.internal.Lambda

class FadeOutTransitionLambda(arity: Int) : Lambda<ExitTransition>(arity),
    (AnimatedContentTransitionScope<*>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        return fadeOut(tween(700))
    }

    companion object {
        @JvmField
        val INSTANCE = FadeOutTransitionLambda(1)
    }
}
