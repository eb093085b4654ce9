/*
 * Compose screen for choosing a chain network. ChooseNetworkRoute collects the selected chain from
 * the view model and hands the chain list, the selection and two callbacks to
 * ChainNetworkSelector, which stacks the chain grid above the bottom section. Picking a chain or
 * tapping info calls back into the view model.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valtatix.appkit.client.a

@Composable
fun ChainNetworkGrid(
    chains: List<ChainInfo>,
    selected: ChainInfo,
    onSelect: (ChainInfo) -> Unit
) {
    // Cells have a fixed 82dp width, so the column count follows the available width; the item
    // content is remembered and rebuilt only when the chains, the selection or the callback
    // change.
    LazyVerticalGrid(
        columns = GridCells.FixedSize(82.dp),
        verticalArrangement = Arrangement.Center,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier.padding(horizontal = 10.dp),
        content = remember(chains, selected, onSelect) { VerticalGridItems(chains, selected, onSelect, 1) }
    )
}

@Composable
fun ChainNetworkSelector(
    chains: List<ChainInfo>,
    selected: ChainInfo,
    onSelect: (ChainInfo) -> Unit,
    onInfoClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ChainNetworkGrid(
            chains = chains,
            selected = selected,
            onSelect = { onSelect(it) }
        )
        NetworkBottomSection(onInfoClick)
    }
}

@Composable
fun ChooseNetworkRoute(
    connectViewModel: WalletViewModel3
) {
    val chains = a.a_4
    // collectAsState recomposes this route each time the view model emits a new selected chain.
    val selectedChain by connectViewModel.selectedChain.collectAsState()

    ChainNetworkSelector(
        chains = chains,
        selected = selectedChain,
        onSelect = remember(connectViewModel) { RoutingFunction(connectViewModel, 2) },
        onInfoClick = remember(connectViewModel) { ConnectRouteCallback(connectViewModel, 3) }
    )
}
