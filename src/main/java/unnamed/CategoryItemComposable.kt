/*
 * Renders one filter category as a bordered, rounded, clickable tile in a lazy list, showing the
 * filter's title and, when present, its formatted values underneath. One instance holds the whole
 * list and is invoked once per index. A click reports the item's filter and its formatted values
 * through the callback.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.zalveria.android.R

internal class CategoryItemComposable(
    private val items: List<DiscoverFilterModel>,
    private val itemContent: (DiscoverFilter, CharSequence?) -> Unit,
    private val textColor: Color
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // The index must come from a lazy list sized to items, because an index outside its range
        // throws here.
        val item = items[index]
        // The border and clip come before clickable, so the ripple is cut to the rounded shape.
        // The outer padding lies outside the tappable area and the inner padding lies inside it.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 4.dp,
                    vertical = 4.dp
                )
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.divider),
                    shape = RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
                .clickable {
                    itemContent(item.filter, item.valuesFormatted)
                }
                .padding(vertical = 2.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = item.filter.title),
                modifier = Modifier.padding(horizontal = 8.dp),
                color = textColor,
                style = MaterialTheme.typography.bodySmall
            )
            item.valuesFormatted?.let {
                // An AnnotatedString is passed through with its styling kept, and any other value
                // is cast to String and wrapped without styling.
                Text(
                    text = it as? AnnotatedString ?: AnnotatedString(it as String),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = colorResource(id = R.color.accent),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
