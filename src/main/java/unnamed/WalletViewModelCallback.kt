/*
 * Routes one callback argument to the wallet view model, with kind fixing both the expected
 * argument type and the action; the cast fails with an exception if the argument has another type.
 * Kind 1 and any unlisted kind both select a wallet.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.valtatix.android.pulse.model.properties.Properties
import com.valtatix.android.pulse.model.properties.Props
import kotlinx.coroutines.launch

class WalletViewModelCallback(
    val viewModel: WalletViewModel3,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val searchPhrase = p1 as String
                // Searching suspends, so it runs in the view model's scope and is cancelled with
                // it.
                viewModel.viewModelScope.launch {
                    viewModel.searchWallets(searchPhrase)
                }
            }
            1 -> {
                viewModel.selectWallet(p1 as Wallet)
            }
            2 -> {
                val chain = p1 as ChainInfo
                viewModel.viewModelScope.launch {
                    viewModel.selectChain(chain)
                }
                // These steps run without waiting for the launched selectChain coroutine to
                // complete.
                viewModel.connectionState = WalletViewModel3.initialConnectionState()
                val step = ConnectStep.CHOOSE_NETWORK
                viewModel.navigateTo("connect_your_wallet")
            }
            3 -> {
                // Only the type is checked; the string is otherwise ignored.
                p1 as String
                val step = ConnectStep.CHOOSE_NETWORK
                viewModel.navigateTo("qr_code")
            }
            4 -> {
                val error = p1 as Throwable
                // Only kind 4 reports to analytics, using a fallback text when the error has no
                // message.
                AnalyticsTracker.track(
                    viewModel.analyticsTracker,
                    Props(
                        "TRACE",
                        "CONNECT_ERROR",
                        Properties(
                            error.message ?: "Relay error while connecting"
                        )
                    )
                )
                viewModel.showError(error.localizedMessage)
                viewModel.logger.error(error)
            }
            5 -> {
                val error = p1 as Throwable
                viewModel.showError(error.localizedMessage)
                viewModel.logger.error(error)
            }
            6 -> {
                // A null message is passed through unchanged.
                viewModel.showError(p1 as String?)
            }
            7 -> {
                val th = p1 as Throwable
                // Kind 7 alone resets the loading flag before showing and logging the error.
                viewModel.isLoading.value = false
                viewModel.showError(th.localizedMessage)
                viewModel.logger.error(th)
            }
            else -> {
                viewModel.selectWallet(p1 as Wallet)
            }
        }
        // Every branch returns Unit, so callers get no result.
        return Unit
    }
}
