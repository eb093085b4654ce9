/*
 * Draws a small rounded 18dp tile with a tinted close icon in its center, which calls onClick when
 * tapped while enabled.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import com.valtatix.appkit.ui.theme.AppKitTheme

@Composable
internal fun InputCancel(
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Size and click handling come before the caller's modifier, so that modifier is applied after
    // them. The disabled state only blocks clicks and does not change how the tile looks.
    Surface(
        modifier = Modifier
            .size(18.dp)
            .clickable(enabled = enabled) { onClick() }
            .then(modifier),
        shape = RoundedCornerShape(6.dp),
        color = AppKitTheme.colors.backgroundContrast
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.fillMaxSize()
        ) {
            // A null contentDescription gives the icon no spoken label.
            Image(
                imageVector = Icons.Rounded.Close,
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = AppKitTheme.colors.textInvert),
                modifier = Modifier.size(12.dp)
            )
        }
    }
}
