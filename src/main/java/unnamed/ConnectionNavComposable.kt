/*
 * Picks which connection screen a navigation destination draws, using the type code fixed at
 * construction: codes 0 to 5 map straight to a route, and code 3 gets only the wallets that are
 * not installed. Any other code reads a walletId argument from the back-stack entry and looks it
 * up in the view model's wallet list. A match is stored as the selected wallet and shown with the
 * redirect route; if nothing matches, an error is logged.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class ConnectionNavComposable(
    val viewModel: WalletViewModel,
    val type: Int
) {

            val content: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
                when (type) {
                    0 -> ConnectWalletRoute(viewModel)
                    1 -> ConnectOptionsRoute(viewModel)
                    2 -> ConnectWalletListRoute(viewModel)
                    3 -> NotInstalledWalletsRoute(viewModel.walletSource.walletState.wallets.filter {
                        !it.isWalletInstalled
                    })
                    4 -> ConnectInfoRoute(viewModel)
                    5 -> ConnectHelpRoute(viewModel)
                    else -> {
                        val walletId = it.arguments?.run {
                            AlertEvent.prepare(SERIAL_CLASS_DESC)
                            getString("walletId", "")
                        }
                        val wallet = viewModel.walletSource.walletState.wallets.find { wallet ->
                            wallet.id == walletId
                        }
                        // The assignment comes before the null check, so an unknown or missing id
                        // also resets selectedWallet to null.
                        viewModel.selectedWallet = wallet
                        if (wallet == null) {
                            Logger5.instance.e("Invalid wallet id")
                        } else {
                            WalletRedirectRoute(viewModel, wallet)
                        }
                    }
                }
            }

}
