package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import com.valtatix.appkit.ui.components.internal.snackbar.SnackBarEvent

import kotlinx.coroutines.delay

val LocalSnackBarHostState: ProvidableCompositionLocal<SnackbarController> =
    staticCompositionLocalOf { SnackbarControllerImpl() }

/**
 * Provides [state] to [content] and shows the current snack bar event on top of it.
 *
 * @param state - Snackbar state used to show snack bar
 * @param content - On top of this content Snackbar is displayed
 */
@Composable
internal fun ModalSnackBarHost(
    state: SnackbarController,
    content: @Composable () -> Unit,
) {
    // Reading the state value here makes this composable recompose whenever the shown event
    // changes.
    val snackBarEvent: SnackBarEvent? = state.messageState.value

    // Keyed on the event, so a new event cancels the previous timer and restarts the delay; a null
    // event starts no timer.
    LaunchedEffect(snackBarEvent) {
        snackBarEvent?.let { event ->
            delay(event.duration)
            event.dismiss()
        }
    }

    val isSnackBarVisible = snackBarEvent != null

    // Content draws first, so the snack bar sits above it and nested content can reach the
    // controller through LocalSnackBarHostState.
    CompositionLocalProvider(LocalSnackBarHostState provides state) {
        content()

        ModalSnackBar(
            visible = isSnackBarVisible,
            event = snackBarEvent
        )
    }
}
