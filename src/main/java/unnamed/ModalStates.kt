/*
 * Composables for the content of a modal while it fails or loads. Both use a full-width area 300dp
 * tall, so switching between the two states keeps the same height.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text

object ModalStates {
    @Composable
    fun showErrorModal(retry: () -> Unit) {
        // The message, a 10dp gap and a retry button are stacked and centred. Pressing the button
        // calls the caller's `retry` lambda.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "Something went wrong", style = LocalTypography.current.body1)
            VerticalSpacer(10.dp)
            RetryButton(ButtonStyle.MAIN, ButtonSize.M, { retry() })
        }
    }

    @Composable
    fun showLoadingModal() {
        // A spinner is centred in the same 300dp box used by the error state.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp),
            contentAlignment = Alignment.Center
        ) {
            LoadingSpinner()
        }
    }
}
