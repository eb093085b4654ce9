/*
 * Wraps a call to AnimatedNavHost in a two-argument function object. The host can then be composed
 * again later with the same captured controller, start destination, layout settings, transition
 * functions, builder and flags, using whatever Composer it is handed.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class AnimatedNavHostLambda(
    val navController: NavHostController,
    val startDestination: String,
    val modifier: Modifier,
    val contentAlignment: Alignment,
    val route: String,
    val enterTransition: Function1<Any?, Any?>,
    val exitTransition: Function1<Any?, Any?>,
    val popEnterTransition: Function1<Any?, Any?>,
    val popExitTransition: Function1<Any?, Any?>,
    val builder: Function1<Any?, Any?>,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        // The first argument must be the Composer to compose into. The second is cast to a number,
        // but its value is never used.
        val composer2 = first as Composer
        (second as Number).toInt()
        val startDest = this.startDestination
        val modifierVal = this.modifier
        val contentAlign = this.contentAlignment
        val routeStr = this.route
        val enterFn = this.enterTransition
        val exitFn = this.exitTransition
        val popEnterFn = this.popEnterTransition
        val popExitFn = this.popExitTransition
        val builderFn = this.builder
        // The stored changed flags get their lowest bit set before going through
        // updateChangedFlags, while the default flags pass through as stored.
        val changed = updateChangedFlags(this.changedFlags or 1)
        val defaults = this.defaultFlags

        AnimatedNavHost(navController, startDest, modifierVal, contentAlign, routeStr, enterFn, exitFn, popEnterFn, popExitFn, builderFn, composer2, changed, defaults)
        return Unit
    }
}
