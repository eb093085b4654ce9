/*
 * Renders the wallet redirect step as a top-aligned, horizontally centered column whose body
 * depends on a redirect state. The wallet, a stored redirect state and three callbacks are fixed
 * at construction. The composable invoke then picks the screen: the action screen for Initial or
 * Redirecting, a retry screen for Retry, or a close screen for Unavailable.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valtatix.android.internal.common.modal.data.model.Wallet

class RedirectWalletContent(
    private val redirectState: RedirectState,
    private val wallet: Wallet,
    private val onConfirm: (() -> Unit),
    private val onRetry: (() -> Unit),
    private val onClose: (() -> Unit),
) {

    @Composable
    operator fun AnimatedContentScope.invoke(redirectState: RedirectState) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
        ) {
            // The branch follows the invoke argument, but each screen receives the constructor's
            // redirectState, so the two values are separate inputs.
            when (redirectState) {
                RedirectState.Redirecting -> {
                    WalletScreens.RedirectActionContent(
                        redirectState = this@RedirectWalletContent.redirectState,
                        wallet = wallet,
                        onButtonClick = onConfirm
                    )
                }

                RedirectState.Initial -> {
                    WalletScreens.RedirectActionContent(
                        redirectState = this@RedirectWalletContent.redirectState,
                        wallet = wallet,
                        onButtonClick = onConfirm
                    )
                }

                // Only this screen receives onRetry, and onClose reaches only the Unavailable
                // screen.
                RedirectState.Retry -> {
                    WalletScreens.RedirectRetryContent(
                        redirectState = this@RedirectWalletContent.redirectState,
                        wallet = wallet,
                        onConfirm = onConfirm,
                        onRetry = onRetry
                    )
                }

                RedirectState.Unavailable -> {
                    WalletScreens.RedirectCloseContent(
                        redirectState = this@RedirectWalletContent.redirectState,
                        wallet = wallet,
                        onCloseModal = onClose
                    )
                }
            }
        }
    }
}
