/*
 * Draws a rounded, tappable row with centred single-line text on the left and a pill-shaped Get
 * button on the right. StoreEntry owns the enabled state and reuses one onClick for both the row
 * and the button. GetButton has no enabled flag of its own, so the entry checks enabled before
 * forwarding the button's click.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun StoreEntry(
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val background = AppKitTheme.colors.primary.background
    val textColor = AppKitTheme.colors.foreground
    Surface(
        color = Color.Transparent,
        shape = RoundedCornerShape(16.dp),
    ) {
        // Clickable comes before height and padding in the chain, so the whole padded 48dp row is
        // the touch target.
        Row(
            modifier = Modifier
                .clickable(
                    enabled = enabled,
                    role = Role.Button
                ) {
                    onClick()
                }
                .background(background)
                .height(48.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width the button leaves, so long text is cut to
            // one line instead of pushing the button aside.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // fillMaxWidth plus centred alignment centres the text within the space left of
                // the button, not across the whole row.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = text,
                    color = textColor,
                    style = AppKitTheme.typo.paragraph500.copy(textAlign = TextAlign.Center),
                    maxLines = 1
                )
            }

            // The button has its own clickable, so this check repeats the row's enabled rule for
            // taps that land on it.
            GetButton(
                onClick = { if (enabled) onClick() }
            )
        }
    }
}

@Composable
fun GetButton(
    onClick: () -> Unit
) {
    // The value 100 is a corner percentage, which gives fully rounded pill ends.
    TransparentSurface(shape = RoundedCornerShape(100)) {
        // Padding follows clickable, so the padded area around the label also reacts to taps.
        Text(
            modifier = Modifier
                .clickable { onClick() }
                .padding(
                    horizontal = 16.dp,
                    vertical = 6.dp
                ),
            text = "Get",
            color = AppKitTheme.colors.foreground,
            style = AppKitTheme.typo.small600
        )
    }
}
