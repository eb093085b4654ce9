/*
 * Shows the paywall screen inside AppTheme, driven by the fragment's view-model state LiveData.
 * Success with data renders PaywallExpScreen. Success without data and Failure both show an
 * empty-state layout with an action built from the fragment. Loading, None, or no value yet show a
 * centered spinner.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zalveria.android.R
import com.zalveria.android.feature.reward.presentation.PaywallExpFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Success
import com.zalveria.android.util.compose.LayoutEmptyList

@Composable
fun PaywallExpContent(fragment: PaywallExpFragment) {
    AppTheme {
        // This is null while the LiveData holds no value, which is why null shares the spinner
        // branch below.
        val resource = fragment.viewModel.state.observeAsState().value
        when (resource) {
            is Success -> {
                val data = resource.data
                if (data != null) {
                    PaywallExpScreen(data)
                } else {
                    val painter = painterResource(R.drawable.ic_baseline_description_24)
                    val text = stringResource(R.string.something_went_wrong)
                    // remember, keyed on the fragment, keeps one action instance across
                    // recompositions. The second argument differs between this path and the
                    // failure path.
                    val action = remember(fragment) { PaywallExpAction(fragment, 0) }
                    LayoutEmptyList(painter, text, null, action)
                }
            }
            is Failure -> {
                val painter = painterResource(R.drawable.ic_baseline_description_24)
                val text = stringResource(R.string.something_went_wrong)
                // The message may be null, in which case null is passed just as on the empty-data
                // path.
                val message = resource.throwable.message
                val action = remember(fragment) { PaywallExpAction(fragment, 1) }
                LayoutEmptyList(painter, text, message, action)
            }
            is Loading, is None, null -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
