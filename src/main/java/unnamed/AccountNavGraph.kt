/*
 * Hosts the account modal graph, starting at change_network when openChangeNetwork is set and at
 * account otherwise, with one ChangeNetworkRouteState shared by the navigation handler and the
 * graph builder.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController

@Composable
fun AccountNavGraph(
    navController: NavHostController,
    closeModal: () -> Unit,
    openChangeNetwork: Boolean,
) {
    val connectStep = ConnectStep.CHOOSE_NETWORK
    val startDestination = if (openChangeNetwork) "change_network" else "account"
    val viewModel: ChangeNetworkRouteState = viewModel()
    AccountNavigationHandler(navController, viewModel, closeModal)
    // Keyed on both inputs, so recomposition reuses the same builder until the controller or the
    // view model changes.
    val builder = remember(navController, viewModel) {
        NavigationLambda(5, viewModel, navController)
    }
    ModalNavHost(navController, startDestination, builder)
}
