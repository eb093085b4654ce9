/*
 * Provides loading visuals for Compose. Two wrappers draw loadingEffect with a 4.dp border around
 * a transparent Surface clipped to either a rounded rectangle or the shared hexagon shape, and the
 * content sits in the top start corner. The third is a sized circular progress indicator that
 * defaults to the theme's accent color.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun LoadingBorder(shapeSize: Dp, content: @Composable () -> Unit) {
    val borderSize = 4.dp

    // The outer corner radius is a quarter larger than the content's, so a shapeSize of 16.dp
    // gives 20.dp corners and the border curves around the inner Surface.
    val shape = RoundedCornerShape(
            size = shapeSize + shapeSize / 4
    )

    Box(
            modifier = Modifier.loadingEffect(shape, borderSize),
            contentAlignment = Alignment.TopStart
    ) {
        Surface(
                shape = RoundedCornerShape(shapeSize),
                color = Color.Transparent,
                content = content
        )
    }
}
@Composable
fun LoadingHexagonBorder(content: @Composable () -> Unit) {
    // The hexagon serves as both the effect's outline and the content's clip.
    val shape = HexagonShape.instance
    Box(
            modifier = Modifier.loadingEffect(shape, 4.dp),
            contentAlignment = Alignment.TopStart
    ) {
        Surface(
                shape = shape,
                color = Color.Transparent,
                content = content
        )
    }
}

@Composable
fun LoadingSpinner(strokeWidth: Dp = 4.dp, size: Dp = 24.dp, color: Color = AppKitTheme.colors.accent100) {
    CircularProgressIndicator(
            modifier = Modifier.size(size),
            color = color,
            strokeWidth = strokeWidth
    )
}
