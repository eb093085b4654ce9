/*
 * Handles one value for the `ChangeNetworkRouteState` view model, choosing by `kind`: 0 shows and
 * logs a Throwable, 1 shows a message, and any other kind applies a network chain.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ErrorHandlerFunction(
    val viewModel: ChangeNetworkRouteState,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val th = value as Throwable
                viewModel.showError(th.localizedMessage)
                viewModel.logger.error(th)
            }
            // A null message falls back to a generic text.
            1 -> viewModel.showError(value as String? ?: "Something went wrong")
            else -> {
                val chain = value as NetworkChain
                // Launched in viewModelScope, so the route change is cancelled when the view model
                // is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.controller.setSelectedNetworkRoute(chain)
                }
            }
        }
    }
}
