/*
 * Bundles a coroutine scope, the navigation controller, an event sender and a mapped flow over the
 * controller's current back-stack-entry flow, all fixed at construction.
 */
package unnamed

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.valtatix.android.internal.common.wcKoinApp
import com.valtatix.android.pulse.domain.SendEventInterface
import kotlinx.coroutines.CoroutineScope

class NavigationEventTracker(coroutineScope: CoroutineScope, navController: NavHostController) {
    @JvmField
    val coroutineScope: CoroutineScope = coroutineScope

    @JvmField
    val navController: NavController = navController

    /**
     * Resolved from the Koin container when the object is built, so that container must already
     * provide a SendEventInterface.
     */
    @JvmField
    val sendEventInterface: SendEventInterface = wcKoinApp.koin.get()

    @JvmField
    val backStackEntries: MappedFlow = MappedFlow(navController.currentBackStackEntryFlow, 1)
}
