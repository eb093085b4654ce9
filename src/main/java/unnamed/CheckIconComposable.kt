/*
 * Draws the check vector drawable tinted with the given color and with no content description, so
 * accessibility services treat it as decorative.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.valtatix.appkit.R

@Composable
fun CheckIconComposable(color: Color) {
    Image(
        imageVector = ImageVector.vectorResource(R.drawable.ic_check),
        contentDescription = null,
        colorFilter = ColorFilter.tint(color),
    )
}
