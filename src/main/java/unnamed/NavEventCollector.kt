/*
 * Applies each back-stack command to the NavController or the snackbar. After every command, it
 * calls onDismiss if the controller is left with no current destination.
 */
package unnamed

import androidx.navigation.NavController

class NavEventCollector(private val navController: NavController, private val onDismiss: (() -> Unit)?, private val snackbarHost: SnackbarController) {
    suspend fun invoke(command: BackStackCommand) {
        when (command) {
            is NavigateTo -> {
                navController.navigate(command.route)
            }

            is SingletonHolder -> {
                navController.popBackStack()
            }

            is PopBackStackTo -> {
                navController.popBackStack(command.path, command.inclusive)
            }

            is DefaultInstance -> {
                onDismiss?.invoke()
            }

            is ShowError -> {
                // A null message falls back to a generic text.
                snackbarHost.showMessage(command.message ?: "Something went wrong")
            }
        }
        // This check runs after every command, so a pop that leaves no destination also triggers
        // onDismiss.
        if (navController.currentDestination == null) {
            onDismiss?.invoke()
        }
    }
}
