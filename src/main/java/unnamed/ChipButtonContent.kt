/*
 * Draws a pill-shaped, bordered chip that can be clicked, with the leading content, the text and
 * the trailing content laid out in one centred row. The leading and trailing slots get
 * contentColor so their icons can match it. When the caller passes no padding, the padding comes
 * from the given PaddingSource instead.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ChipButtonContent(
    height: Dp,
    enabled: Boolean,
    onClick: () -> Unit,
    borderColor: Color,
    backgroundColor: Color,
    contentPadding: PaddingValues?,
    defaultPaddingSource: PaddingSource,
    leadingContent: @Composable (Color) -> Unit,
    contentColor: Color,
    text: String,
    textStyle: TextStyle,
    trailingContent: @Composable (Color) -> Unit,
) {
    // Padding is applied after background, so the fill covers the padded area too.
    // RoundedCornerShape(100) is a 100 percent corner radius, which rounds both ends into a pill.
    val composableModifier = Modifier
        .height(height)
        .clickable(enabled = enabled, onClick = onClick)
        .border(1.dp, borderColor, RoundedCornerShape(100))
        .background(backgroundColor)
    // falls back to the padding derived from the source when none is given
    val resolvedPadding: PaddingValues = contentPadding ?: PaddingSources.resolvePadding(defaultPaddingSource, 0)
    Row(
        modifier = composableModifier.padding(resolvedPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingContent(contentColor)
        // Both 4.dp gaps are always added, even when a slot draws nothing, so an empty slot still
        // leaves space beside the text.
        SpacerComposables.Gap(4.dp)
        // The text gets no color argument, so its color comes from textStyle or the surrounding
        // defaults, not from contentColor.
        Text(
            text = text,
            style = textStyle
        )
        SpacerComposables.Gap(4.dp)
        trailingContent(contentColor)
    }
}
