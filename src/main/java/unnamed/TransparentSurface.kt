/*
 * Wraps Material Surface with a transparent color, so it supplies only the shape and modifier
 * around the given content.
 */
package unnamed

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@Composable
fun TransparentSurface(
    shape: Shape,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Because the color is transparent, no fill is drawn behind the content.
    Surface(
        modifier = modifier,
        shape = shape,
        color = Color.Transparent,
        content = { content() },
    )
}
