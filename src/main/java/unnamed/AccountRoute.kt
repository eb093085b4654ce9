/*
 * Renders the account view inside a full-width box. It collects the identity and chain flows from
 * the view model as Compose state, passes the view model's account state through
 * SharedHelpers.renderUiState, and builds the account screen from the result together with the
 * collected values. The screen's callbacks lead back to the navigation controller (network
 * selection route) or to the view model (disconnect, close modal). A close control is overlaid in
 * the top-end corner.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

@Composable
internal fun AccountRoute(navController: NavController, accountViewModel: AccountViewModel) {
    val uriHandler = LocalUriHandler.current

    // The identity flow starts from the provider's current value, so the first frame already has
    // an identity before the flow emits.
    val identity = accountViewModel.identityFlow.collectAsState(initial = accountViewModel.identityProvider.current())
    val chain = accountViewModel.chainFlow.collectAsState()

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        SharedHelpers.renderUiState(
            uiState = accountViewModel.accountState,
            content = { AccountScreen(
                it,
                identity.value,
                chain.value,
                { url -> uriHandler.openUri(url) },
                onNextClick = {
                    navController.navigate(NavigationRoute.SelectNetwork.path)
                },
                onCloseClick = {
                    accountViewModel.disconnect()
                }
            ) }
        )
        // Keyed on the view model, so the same dismiss lambda survives recompositions instead of a
        // new callback being passed each time.
        val dismissCallback = remember(accountViewModel) { { accountViewModel.closeModal() }
        }
        AccountRouteContent(
            modifier = Modifier.align(Alignment.TopEnd).padding(18.dp),
            onSlideModalClick = dismissCallback
        )
    }
}

@Composable
private fun AccountScreen(
    account: AccountData,
    chain: ChainInfo,
    balance: Balance?,
    onExplorerClick: (String) -> Unit,
    onNextClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = 12.dp, top = 32.dp, end = 12.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AccountImage(account.address, account.identity?.avatar)
        Spacer(20.dp)
        AccountFields(account)
        // The balance line is shown only when a balance is present, as amount, a space, then
        // symbol; amount 1.5 with symbol ABC reads "1.5 ABC".
        if (balance != null) {
            Spacer(4.dp)
            Text(
                text = "${balance.amount} ${balance.symbol}",
                style = AppKitTheme.typo.paragraph.copy(
                    color = AppKitTheme.colors.foreground.secondary
                )
            )
        }
        // The explorer chip appears only when the chain has an explorer URL; its link is that URL
        // followed by /address/ and the account address.
        chain.blockExplorerUrl?.also { explorerUrl ->
            Spacer(12.dp)
            // Rebuilt whenever the callback, URL or account changes, so a click opens the address
            // of the account currently shown.
            val onExplorerClickCallback = remember(onExplorerClick, explorerUrl, account) {
                { onExplorerClick("$explorerUrl/address/${account.address}") }
            }
            ChipButton(
                text = "Block Explorer",
                startIcon = { CompassIcon(it) },
                endIcon = { ExternalIcon(it) },
                style = ChipButtonStyle.SHADE,
                size = ChipButtonSize.S,
                onClick = onExplorerClickCallback,
            )
        }
        Spacer(20.dp)
        EntryRow(icon = EntryRowIcon.NEXT, onClick = onNextClick, startIcon = { ChainImage(chain) }, content = { Text(text = chain.chainName) })
        Spacer(8.dp)
        EntryRow(onClick = onCloseClick, startIcon = { DisconnectIcon() }, content = { Text(text = "Disconnect") })
    }
}
