/*
 * Adds a click handler through Modifier.composed, so the clickable modifier is built within
 * composition.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal fun Modifier.roundedClickable(
    onClick: () -> Unit
): Modifier {
    val clickModifier = this.composed {
        Modifier.clickable(onClick = onClick)
    }

    return clickModifier
}
