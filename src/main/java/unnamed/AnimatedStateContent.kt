/*
 * Shows the screen for the current NavState inside an animated content transition. ConnectionNav
 * and AccountNav states each get their own navigation graph, built with the stored controller,
 * back callback and animation flag. NoModalState shows a loading modal instead.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

// The component state argument is not used.
class AnimatedStateContent(navController: NavHostController, onBackClick: () -> Unit, animated: Boolean, state: AppKitComponentState) {

    @JvmField
    val navController: NavHostController = navController

    @JvmField
    val onBackClick: () -> Unit = onBackClick

    @JvmField
    val animated: Boolean = animated

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, state: NavState) {
        when (state) {
            is ConnectionNav -> ConnectionNavGraph(navController, onBackClick, animated)
            is AccountNav -> AccountNavGraph(navController, onBackClick, animated)
            NoModalState -> showLoadingModal()
        }
    }
}
