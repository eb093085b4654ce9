/*
 * Compose list entries that show a text label with an optional leading icon and run a click
 * callback. ActionEntry hands layout to BaseEntry, which supplies the colour used for both the
 * icon and the text. CopyActionEntry passes a fixed copy icon and the click settings to
 * MainContent.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ActionEntries {

    @Composable
    fun ActionEntry(
        text: String,
        modifier: Modifier = Modifier,
        icon: (@Composable (Color) -> Unit)? = null,
        enabled: Boolean = true,
        paddingValues: PaddingValues = PaddingValues(0.dp),
        onClick: () -> Unit,
    ) {
        // The same enabled flag reaches both BaseEntry and the clickable modifier, so the
        // container state and the click handling stay in step.
        BaseEntry(
            enabled = enabled,
            paddingValues = paddingValues,
            content = { color ->
                Row(modifier = modifier.clickable(enabled = enabled, onClick = onClick)) {
                    if (icon != null) icon(color)
                    // The text is offset 6.dp to leave room for the icon only when one is drawn;
                    // without an icon it starts flush.
                    Body(
                        text = text,
                        type = BodyType.M,
                        textColor = color,
                        startPadding = if (icon != null) 6.dp else 0.dp
                    )
                }
            }
        )
    }

    @Composable
    fun CopyActionEntry(enabled: Boolean = true, onClick: () -> Unit) {
        MainContent(
            icon = {
                Icon(
                    tint = LocalColors.textSecondary,
                    imageVector = LocalIcons.Icon(Icons.Copy),
                    contentDescription = null
                )
            },
            enabled = enabled,
            onClick = onClick
        )
    }
}
