/*
 * Draws one fixed 76 by 96 dp tile: a hexagon image of icon above a single-line, centered label.
 * Everything the tile shows comes from the constructor: background, label text color, border tint,
 * selected flag and click callback. The caller therefore picks the colors per state, and invoking
 * the object emits the tile.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

internal class ChainNetworkItemContent(
    val backgroundColor: Color,
    @JvmField val selected: Boolean,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val icon: String,
    val tint: Color?,
    val textColor: Color,
    @JvmField val label: String,
) {
    /**
     * Passes selected and tint to HexagonNetworkImage as its selection flag and border color, and
     * cuts the label with an ellipsis after one line.
     */
    @Composable
    operator fun invoke() {
        // The tile is clickable only while selected is true, so when selected is false a tap does
        // not call onClick.
        Column(
            modifier = Modifier
                .width(76.dp)
                .height(96.dp)
                .background(backgroundColor)
                .clickable(enabled = selected, onClick = { onClick() }),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                HexagonNetworkImage(icon, selected, borderColor = tint)
                VerticalSpacer(8.dp)
                Text(
                    text = label,
                    modifier = Modifier.padding(horizontal = 2.dp),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppKitTheme.typo.labelStyle.copy(color = textColor),
                )
            },
        )
    }
}
