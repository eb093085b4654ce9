/*
 * Renders one selectable list row as a transparent, rounded Surface and leaves the icons, text and
 * click handling to ListSelectRowContent, passing in colors from the theme.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ListSelectRow(
    startIcon: @Composable (RowScope.() -> Unit),
    text: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    endIcon: (@Composable (RowScope.() -> Unit))? = null,
    isSelected: Boolean = true,
    onClick: () -> Unit,
) {
    // Both colors come from the theme's composition local, so the row follows the current theme;
    // the text color passed on is the primary foreground whether or not the row is selected.
    val selectedBackground = AppKitThemeLocal.localColors.current.selectedBackground
    val unselectedColor = AppKitThemeLocal.localColors.current.foreground.primary

    // contentPadding is added after the caller's modifier, so the Surface's rounded background is
    // drawn inside that padding.
    Surface(
        modifier = modifier.padding(contentPadding),
        shape = RoundedCornerShape(16.dp),
        color = Color.Transparent) {
        // The caller's modifier is applied to the Surface only; the selected background is
        // supplied only when isSelected is true.
        ListSelectRowContent(
            startIcon = startIcon,
            text = text,
            endIcon = endIcon,
            onClick = onClick,
            selectedUnselectedColor = unselectedColor,
            selectedBackground = if (isSelected) selectedBackground else Color.Transparent,
            modifier = Modifier
        )
    }
}
