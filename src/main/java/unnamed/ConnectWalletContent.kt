/*
 * Draws small rounded caption badges for list rows. One shared composable picks the colors, and
 * two wrappers supply either fixed text or caller text. Both wrappers pass the theme's surface and
 * accent80 colors, so their flag only switches the text between accent80 and the theme's teal, and
 * the background stays surface either way.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun listLabel(
    text: String,
    useCustomColors: Boolean,
    backgroundColor: Color,
    textColor: Color,
) {
    // Theme colors are only read when the caller's colors are not used.
    val background = if (useCustomColors) backgroundColor else AppKitThemeLocal.colors.current.surface
    val color = if (useCustomColors) textColor else AppKitThemeLocal.colors.current.palette.teal

    // Fixed 20dp height with 5dp side padding; the caption is centred and the width follows the
    // text.
    Box(
        Modifier.height(20.dp)
            .background(color = background, shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 5.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Only the color of the theme caption style is replaced, so its size and weight stay as
        // themed.
        Text(
            text = text,
            style = AppKitThemeLocal.typography.current.caption.copy(color = color),
        )
    }
}

@Composable
internal fun recentLabel(useCustomColors: Boolean) {
    val colors = AppKitThemeLocal.colors.current
    listLabel(
        text = "RECENT",
        useCustomColors = useCustomColors,
        backgroundColor = colors.surface,
        textColor = colors.palette.accent80,
    )
}

@Composable
internal fun textLabel(text: String, useCustomColors: Boolean) {
    val colors = AppKitThemeLocal.colors.current
    listLabel(
        text = text,
        useCustomColors = useCustomColors,
        backgroundColor = colors.surface,
        textColor = colors.palette.accent80,
    )
}
