/*
 * Renders a pill-shaped chip button. It looks up the background, border and content colors in
 * ChipButtonDefaults from the style and enabled flag, and the text style and height from the size.
 * It then hands these, with the icons, text and click handler, to ChipButtonContent.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun ChipButton(
    text: String,
    startIcon: @Composable (Color) -> Unit,
    endIcon: @Composable (Color) -> Unit,
    style: ChipButtonStyle,
    size: ChipButtonSize,
    contentPadding: PaddingValues? = null,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val backgroundColor = ChipButtonDefaults.backgroundColor(style, enabled)
    val borderColor = ChipButtonDefaults.borderColor(style, enabled)
    val textColor = ChipButtonDefaults.contentColor(style, enabled)

    // The size-based text style keeps its font settings, but its color is replaced with the
    // content color for the current state.
    val textStyle = ChipButtonDefaults.textStyle(size).copy(color = textColor)
    val height = ChipButtonDefaults.height(size)

    // RoundedCornerShape(100) means a 100 percent corner radius, which gives a pill outline; the
    // Surface is transparent with no border or elevation, so every color reaches the screen only
    // through ChipButtonContent.
    Surface(shape = RoundedCornerShape(100), color = Color.Transparent, border = null, elevation = 0.dp) {
        ChipButtonContent(
            height = height,
            enabled = style != ChipButtonStyle.LOADING,
            onClick = onClick,
            borderColor = borderColor,
            backgroundColor = backgroundColor,
            contentColor = textColor,
            contentPadding = contentPadding,
            defaultPaddingSource = size,
            leadingContent = startIcon,
            trailingContent = endIcon,
            text = text,
            textStyle = textStyle,
        )
    }
}
