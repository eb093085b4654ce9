/*
 * Replays a call to AnimatedNavHost with arguments captured when the instance is built, which lets
 * Compose re-run that call on recomposition. The generic two-argument invoke unboxes the composer
 * and the changed int and hands them to the typed invoke. The typed invoke passes every captured
 * value through in the same order, followed by the composer and the two flag ints.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController

import com.google.accompanist.navigation.animation.AnimatedNavHostKt

import kotlin.jvm.internal.Lambda

internal class AnimatedNavHostLambda2(
    val navController: NavHostController,
    val navGraph: NavGraph,
    val modifier: Modifier,
    val contentAlignment: Alignment,
    val enterTransition: Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition>,
    val exitTransition: Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition>,
    val popEnterTransition: Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition>,
    val popExitTransition: Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition>,
    val changedFlags: Int,
    val changedFlags2: Int
) : Lambda<Unit>(2), Function2<Composer?, Int?, Unit> {
    override fun invoke(composer: Composer?, changed: Int?): Unit {
        // These are unchecked casts, so a null composer or a null changed value throws here and
        // never reaches the host.
        this.invoke(composer as Composer, (changed as Int).toInt())
    }

    fun invoke(composer: Composer, i: Int) {
        // The incoming i is ignored. The stored flags get their lowest bit set, which Compose
        // reads as a forced re-run, before updateChangedFlags adjusts them.
        AnimatedNavHostKt.AnimatedNavHost(
            this.navController,
            this.navGraph,
            this.modifier,
            this.contentAlignment,
            this.enterTransition,
            this.exitTransition,
            this.popEnterTransition,
            this.popExitTransition,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags or 1),
            this.changedFlags2
        )
    }
}
