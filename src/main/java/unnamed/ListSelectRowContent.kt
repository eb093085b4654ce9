/*
 * Draws one selectable list row as a composable function object: a clickable, fixed-height row
 * with a leading slot, a text that takes the remaining width and an optional trailing slot, each
 * slot always called with true.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class ListSelectRowContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val backgroundColor: Color,
    private val leadingContent: @Composable (Boolean) -> Unit,
    private val textColor: Color,
    private val text: String,
    private val trailingContent: (@Composable (Boolean) -> Unit)?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Clickable comes before height, background and padding, so the touch area covers the
        // whole 56 dp row, padding included.
        val clientModifier = modifier
            .clickable(onClick = onClick)
            .height(56.dp)
            .background(backgroundColor)
            .padding(horizontal = 8.dp, vertical = 0.dp)
            .clipToBounds()

        Row(
            modifier = clientModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            leadingContent(true)
            HorizontalSpacer(10.dp)
            // Weight 1 lets the text fill the space left after the slots and spacers, pushing
            // trailing content to the row's end.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = AppKitThemeLocal.typography.current.listItemStyle.copy(
                    color = textColor
                )
            )
            // Without trailing content no spacers are added, so the text runs up to the row's
            // padding.
            if (trailingContent != null) {
                HorizontalSpacer(10.dp)
                trailingContent(true)
                HorizontalSpacer(8.dp)
            }
        }
    }
}
