/*
 * Compose UI for picking a network. The route collects the account view model's state and turns
 * selections and back presses into AccountAction values. The screen stacks a spacer, the chain
 * grid and a bottom section. The grid renders one NetworkItem per chain and tells each item which
 * chain is selected. A selection flows up from NetworkItem through the grid and screen callbacks
 * to AccountViewModel.handle.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ChainNetworkGrid(
    chains: List<ChainInfo>,
    selectedChain: ChainInfo,
    onChainSelected: (ChainInfo) -> Unit,
) {
    // Each column is exactly 82dp wide, so the number of columns follows from the available width.
    // SpaceBetween spreads the leftover width between the columns.
    LazyVerticalGrid(
        columns = GridCells.FixedSize(82.dp),
        modifier = Modifier.padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        items(chains) { chain ->
            NetworkItem(
                chain = chain,
                selectedChain = selectedChain,
                onChainSelected = onChainSelected,
            )
        }
    }
}

@Composable
fun ChangeNetworkRoute(accountViewModel: AccountViewModel) {
    // The state source's initial value is used until the flow emits, so the first frame already
    // has chains and a selected chain.
    val uiState by accountViewModel.uiState.collectAsState(
        initial = accountViewModel.stateSource.initialValue()
    )

    ScreenStateContainer(accountViewModel.screenState) {
        ChangeNetworkScreen(
            chains = uiState.chains,
            selectedChain = uiState.selectedChain,
            onChainSelected = {
                accountViewModel.handle(
                    AccountAction.SelectChain(it)
                )
            },
            onBack = {
                accountViewModel.handle(
                    AccountAction.Back
                )
            }
        )
    }
}

@Composable
fun ChangeNetworkScreen(
    chains: List<ChainInfo>,
    selectedChain: ChainInfo,
    onChainSelected: (ChainInfo) -> Unit,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        VerticalSpacer(8.dp)

        ChainNetworkGrid(
            chains = chains,
            selectedChain = selectedChain,
            onChainSelected = { onChainSelected(it) },
        )
        // The bottom section's change button calls onBack, which the route maps to
        // AccountAction.Back and not to a chain selection.
        NetworkBottomSection(
            onChangeClick = onBack
        )
    }
}
