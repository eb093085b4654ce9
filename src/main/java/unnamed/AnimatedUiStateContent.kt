/*
 * Chooses which of three composable slots to show for a loading state: an error passes its
 * throwable, a ready state passes its data, and loading passes null.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

class AnimatedUiStateContent(
    val errorContent: @Composable (Throwable) -> Unit,
    val loadingContent: @Composable (Any?) -> Unit,
    val readyContent: @Composable (Any?) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        state: LoadingBase,
    ) {
        when (state) {
            is ErrorState2 -> errorContent(state.throwable)
            // The loading content is rendered without data
            is Loading2 -> loadingContent(null)
            is ReadyState -> readyContent(state.data)
        }
    }
}
