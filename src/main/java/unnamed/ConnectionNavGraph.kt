/*
 * Sets up the connection modal's navigation. One ConnectViewModel is shared by the navigation
 * handler, which also receives closeModal, and by the routes that connectRoutes registers. The
 * host opens on network choice when chooseNetwork is true and on wallet connection otherwise.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController

@Composable
fun ConnectionNavGraph(
    navController: NavHostController,
    closeModal: () -> Unit,
    chooseNetwork: Boolean
) {
    val viewModel: ConnectViewModel = viewModel()

    val startDestination: String =
        if (chooseNetwork) {
            "choose_network"
        } else {
            "connect_your_wallet"
        }
    ConnectNavigationHandler(
        navController = navController,
        viewModel = viewModel,
        closeModal = closeModal
    )
    ModalNavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        connectRoutes(viewModel, navController)
    }
}
