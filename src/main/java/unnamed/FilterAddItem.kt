/*
 * Returns the content lambda for one lazy-list item: the trailing add control of a filter row. The
 * filter list only chooses the layout, since its contents are never read. An empty list gives a
 * bordered chip with a tinted icon and label. Otherwise it gives a narrow icon-only button. Both
 * forms call the same onClick and use the same tint.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalveria.android.R

/**
 * Trailing item of the filter row: a labelled "add" chip while no filters are set,
 * otherwise a compact add button.
 */
fun FilterAddItem(
    filters: List<*>,
    onClick: () -> Unit,
    tintColor: Color,
): @Composable LazyItemScope.() -> Unit = {
    if (filters.isEmpty()) {
        // Modifier order matters here: the outer padding sits outside the border, clip before
        // clickable keeps the ripple inside the rounded corners, and the later padding spaces the
        // content inside the clickable area.
        Row(
            modifier = Modifier
                .padding(4.dp)
                .border(1.dp, colorResource(R.color.divider), RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClick)
                .padding(start = 4.dp, end = 8.dp)
                .padding(vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The icon's contentDescription is the same string as the visible label beside it.
            Image(
                painter = painterResource(R.drawable.ic_action_add),
                contentDescription = stringResource(R.string.discover_filter_add),
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(tintColor),
            )
            // The start padding separates the label from the icon, and the 1dp top padding shifts
            // the text slightly down.
            Text(
                style = MaterialTheme.typography.bodyMedium,
                text = stringResource(R.string.discover_filter_add),
                modifier = Modifier.padding(start = 4.dp, top = 1.dp),
                color = tintColor,
            )
        }
    } else {
        // The compact form has no border, a fixed 32dp width and fillMaxHeight, so its height
        // follows the item's constraints.
        Box(
            modifier = Modifier
                .padding(4.dp)
                .width(32.dp)
                .fillMaxHeight()
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // With no text shown, the contentDescription is the control's only label for
            // accessibility.
            Image(
                painter = painterResource(R.drawable.ic_action_add),
                contentDescription = stringResource(R.string.discover_filter_add),
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(tintColor),
            )
        }
    }
}
