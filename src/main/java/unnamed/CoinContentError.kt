/*
 * Shows a full-width row 56dp high for a failed coin list load. It holds the error title on the
 * left and a Retry button on the right that calls onRetry.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalveria.android.R

@Composable
internal fun CoinContentError(onRetry: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.error_coin_list_title),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        )
        TextButton(
            onClick = onRetry,
            modifier = Modifier.padding(end = 16.dp)
        ) {
            // The button label uses the accent color resource instead of the default text color.
            Text(text = stringResource(R.string.connection_btn_retry), color = colorResource(R.color.accent))
        }
    }
}
