/*
 * Runs one of three bodies chosen by kind, casting the five captured values and the three call
 * arguments to the types that body needs. Kind 0 renders the account route: it reads the current
 * chain and balance states, remembers three callbacks that open a URI, pop the back stack and
 * close the modal, and passes them to AccountRouteContent.show. Kinds 1 and 2 forward everything
 * to SearchBarKt.y and SwipeToDismissKt.a. Values that don't match the chosen kind fail with
 * ClassCastException.
 */
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.DismissState
import androidx.compose.material.SwipeToDismissKt
import androidx.compose.material3.SearchBarKt
import androidx.compose.material3.SearchBarState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavController

class ComposeRouteLambda(
	val uriHandler: Any?,
	val navController: Any?,
	val routeState: Any?,
	val connectedChain: Any?,
	val connectedBalance: Any?,
	val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
	override fun invoke(
		p0: Any?,
		p1: Any?,
		p2: Any?,
	): Any? {
		return when (kind) {
			0 -> {
				val handler = uriHandler as UriHandler
				val navigator = navController as NavController
				val state = routeState as AccountRouteState
				val chainState = connectedChain as State<ChainInfo>
				val balanceState = connectedBalance as State<Balance2>
				val data = p0 as AccountData
				val composer = p1 as Composer
				val changed = p2 as Int
				// Start and end sit behind the same check, so a trace section opens and closes
				// only while tracing is on.
				if (isTraceInProgress()) {
					traceEventStart(
						568318512,
						changed,
						-1,
						"com.valtatix.appkit.ui.routes.account.account.AccountRoute.<anonymous>.<anonymous> (AccountRoute.kt:54)"
					)
				}
				val chain = chainState.value
				val balance = balanceState.value
				// Callbacks are remembered and only recreated when their captured object changes
				val handlerChanged = composer.changedInstance(handler)
				// rememberedValue reads the next slot in call order, so these three blocks must
				// keep this order on every recomposition or a callback would be read from another
				// block's slot.
				var onOpenUri = composer.rememberedValue()
				if (handlerChanged || onOpenUri == Composer.Empty) {
					onOpenUri = { uri: String -> handler.openUri(uri) }
					composer.updateRememberedValue(onOpenUri)
				}
				val navigatorChanged = composer.changedInstance(navigator)
				var onBack = composer.rememberedValue()
				if (navigatorChanged || onBack == Composer.Empty) {
					onBack = { navigator.popBackStack() }
					composer.updateRememberedValue(onBack)
				}
				val stateChanged = composer.changedInstance(state)
				var onClose = composer.rememberedValue()
				if (stateChanged || onClose == Composer.Empty) {
					onClose = { state.closeModal() }
					composer.updateRememberedValue(onClose)
				}
				// The mask 0xe keeps bits 1 to 3 of the incoming change flags and drops the rest,
				// so 22 (binary 10110) becomes 6 (binary 00110).
				AccountRouteContent.show(
					data,
					chain,
					balance,
					onOpenUri as Function1<*, *>,
					onBack as Function0<*>,
					onClose as Function0<*>,
					composer,
					changed and 0xe
				)
				if (isTraceInProgress()) {
					traceEventEnd()
				}
				Unit
			}

			// Kind 1 returns whatever SearchBarKt.y returns, not Unit.
			1 -> {
				SearchBarKt.y(
					uriHandler as Shape,
					navController as Shape,
					routeState as Density,
					connectedChain as SearchBarState,
					connectedBalance as MutableState<*>,
					p0 as Path,
					p1 as Size,
					p2 as LayoutDirection
				)
			}

			else -> {
				SwipeToDismissKt.a(
					uriHandler as Set<*>,
					navController as Function1<*, *>,
					routeState as DismissState,
					connectedChain as Function3<*, *, *, *>,
					connectedBalance as Function3<*, *, *, *>,
					p0 as BoxWithConstraintsScope,
					p1 as Composer,
					p2 as Int
				)
			}
		}
	}
}
