/*
 * Wraps caller content in a transparent surface with 16dp rounded corners and the given outer
 * padding, and hands that content a text-colour holder chosen by the selection flag. Selected
 * entries get accent-based colours, and unselected entries get the plain foreground colour.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun BaseEntry(
    isSelected: Boolean,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    content: @Composable (AppKitTextHolder) -> Unit
) {
    val colors = if (isSelected) {
        AppKitTextHolder(
            primary = AppKitTheme.colors.accent,
            secondary = AppKitTheme.colors.background.accentPrimary,
            onAccent = AppKitTheme.colors.background.accentSecondary,
        )
    } else {
        // All three slots use the same foreground colour, so unselected content cannot tell
        // primary, secondary and on-accent text apart by colour.
        AppKitTextHolder(
            primary = AppKitTheme.colors.foreground,
            secondary = AppKitTheme.colors.foreground,
            onAccent = AppKitTheme.colors.foreground,
        )
    }

    TransparentSurface(
        shape = RoundedCornerShape(16.dp),
        modifier = Modifier.padding(paddingValues),
        content = {
            content(colors)
        }
    )
}
