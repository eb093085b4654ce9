/*
 * Supplies the content of two navigation destinations in a Compose graph, chosen by mode. Mode 0
 * draws the account route, and any other mode draws the chain switch route for the chain named in
 * the back stack entry's arguments. The four arguments are the animated scope, the back stack
 * entry, the Composer and the changed flags. They are cast before mode is checked, so both modes
 * need all four. Each branch wraps its work in trace start and end calls, which run only while
 * tracing is in progress.
 */
package unnamed

import android.os.BaseBundle
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.valtatix.appkit.client.ClientState

class NavGraphLambda(
    val router: AccountRouter,
    val mode: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as AnimatedVisibilityScope
        val entry = p2 as NavBackStackEntry
        val composer = p3 as Composer
        val changed = p4 as Int
        when (mode) {
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -917995235,
                        changed,
                        -1,
                        "com.valtatix.appkit.ui.routes.account.AccountNavGraph.<anonymous>.<anonymous>.<anonymous> (AccountNavigationGraph.kt:40)",
                    )
                }
                AccountScreens.AccountRoute(router, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }

            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1670056337,
                        changed,
                        -1,
                        "com.valtatix.appkit.ui.navigation.account.chainSwitchRoute.<anonymous> (Navigation.kt:29)",
                    )
                }
                val arguments: BaseBundle? = entry.arguments
                var found: Any? = null
                val chainId: String?
                if (arguments != null) {
                    AlertEvent.empty(TextCompanion.instance)
                    // A bundle without a chainId key gives the default empty string; a missing
                    // bundle leaves chainId null.
                    chainId = arguments.getString("chainId", "")
                } else {
                    chainId = null
                }
                // Linear search over ClientState.chains: the first chain whose id equals chainId
                // wins, and no match leaves found null.
                for (candidate in ClientState.chains) {
                    if ((candidate as ChainModel).id == chainId) {
                        found = candidate
                        break
                    }
                }
                // Both branches open a replace group with different keys, and the shared
                // endReplaceGroup below closes whichever one was opened, which keeps the
                // Composer's groups balanced. When no chain matches, the group stays empty and
                // nothing is drawn.
                val chain = found as ChainModel?
                if (chain == null) {
                    composer.startReplaceGroup(-252639233)
                } else {
                    composer.startReplaceGroup(-252639232)
                    ChainSwitchScreens.ChainSwitchRoute(router, chain, composer, 0)
                }
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
        }
    }
}
