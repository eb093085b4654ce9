package unnamed

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zalveria.android.R

/** The thin line under a row of a Compose list. */
@Composable
fun ListItemDivider() {
    HorizontalDivider(thickness = 1.dp, color = colorResource(id = R.color.divider))
}
