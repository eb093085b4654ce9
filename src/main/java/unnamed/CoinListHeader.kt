/*
 * Builds the header shown above a coin list: an optional top divider, a horizontally scrolling
 * filter row, a 40dp row of four sortable column cells, and an optional bottom divider.
 * CoinListHeader chooses between FilterRow and the FilterRowProgress shimmer placeholder based
 * only on whether the filter Resource carries data. Column taps are forwarded to the caller's
 * callbacks, and the clickable flag strips click handling from all four cells at once. FilterRow
 * and FilterRowProgress derive the same height from the theme's line heights, so swapping one for
 * the other does not change the row height.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalveria.android.R
import com.zalveria.android.model.Resource
import com.zalveria.android.util.compose.shimmerBrush

@Composable
fun CoinListHeader(
    rankClick: () -> Unit,
    marketCapClick: () -> Unit,
    priceClick: () -> Unit,
    changeClick: () -> Unit,
    addFilterClick: () -> Unit,
    filterClick: (FilterData<*>, Filter) -> Unit,
    item: CoinRowData?,
    title: String?,
    showBottomDivider: Boolean,
    showTopDivider: Boolean,
    clickable: Boolean = true,
    filters: Resource<List<FilterData<*>>?>
) {
    val textColor = colorResource(R.color.text_hint_dark)
    val selectedUpIcon = painterResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
    val selectedDownIcon = painterResource(R.drawable.ic_baseline_keyboard_arrow_down_24)

    val shape = RoundedCornerShape(8.dp)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showTopDivider) {
            Divider()
        }

        // Only the Resource's data is read here. Any Resource whose data is null shows the
        // placeholder, whatever its other fields hold. A Resource that still carries a list shows
        // the real filter row.
        val filterList = filters.data
        if (filterList != null) {
            FilterRow(
                filters = filterList,
                filterClick = filterClick,
                addFilterClick = addFilterClick,
            )
        } else {
            FilterRowProgress()
        }

        Divider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(MaterialTheme.colorScheme.background),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The weights 0.6, 1.5, 1.5 and 1.0 share the width left after the fixed 24dp spacer.
            // They sum to 4.6, so rank gets about 13% of that space, market cap and price about
            // 33% each, and change about 22%.
            ConstraintLayout(
                modifier = Modifier
                    .clip(shape)
                    .height(32.dp)
                    .weight(0.6f)
                    .let { if (clickable) it.clickable { rankClick.invoke() } else it }
            ) {
            }
            Spacer(modifier = Modifier.size(24.dp))
            ConstraintLayout(
                modifier = Modifier
                    .clip(shape)
                    .height(32.dp)
                    .weight(1.5f)
                    .let { if (clickable) it.clickable { marketCapClick.invoke() } else it }
            ) {
            }
            ConstraintLayout(
                modifier = Modifier
                    .clip(shape)
                    .height(32.dp)
                    .weight(1.5f)
                    .let { if (clickable) it.clickable { priceClick.invoke() } else it }
            ) {
            }
            ConstraintLayout(
                modifier = Modifier
                    .clip(shape)
                    .height(32.dp)
                    .weight(1.0f)
                    .let { if (clickable) it.clickable { changeClick.invoke() } else it }
            ) {
            }
        }
        if (showBottomDivider) {
            Divider()
        }
    }
}

@Composable
fun FilterRow(
    filters: List<FilterData<*>>,
    filterClick: (FilterData<*>, Filter) -> Unit,
    addFilterClick: () -> Unit
) {
    val unSelectedColor = colorResource(R.color.text_unselected)
    val textColor = colorResource(R.color.text_hint_dark)

    val lazyState = rememberLazyListState()
    // This is remembered once from the initial list size. After every effect run it holds the size
    // that run saw, so the next run can tell whether the list grew.
    val filterCount = remember { mutableStateOf(filters.size) }
    // Scrolls to the end when a filter was added
    LaunchedEffect(filters) {
        // Only growth triggers a scroll. Going from 3 to 4 filters animates to index 3. An equal
        // or smaller list just updates the count, so removing a filter leaves the scroll position
        // alone. Since the size exceeds a non-negative count, the list is non-empty and lastIndex
        // is valid.
        if (filters.size > filterCount.value) {
            lazyState.animateScrollToItem(filters.lastIndex)
        }
        filterCount.value = filters.size
    }
    val density = LocalDensity.current
    val bodyLineHeight = MaterialTheme.typography.bodyMedium.lineHeight
    val labelLineHeight = MaterialTheme.typography.labelMedium.lineHeight
    val bodyPadding = with(density) { bodyLineHeight.toDp() }
    val labelPadding = with(density) { labelLineHeight.toDp() }
    // This fits one body line, one label line and 12dp of slack. With line heights of 20sp and
    // 16sp at a font scale of 1, the row is 20 + 16 + 12 = 48dp. Converting through LocalDensity
    // makes it follow the user's font scale.
    val rowHeight = bodyPadding + labelPadding + 12.dp
    LazyRow(
        modifier = Modifier
            .height(rowHeight)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 4.dp),
        state = lazyState,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        items(filters) {
        }
    }
}

@Composable
fun FilterRowProgress() {
    val unSelectedColor = colorResource(R.color.text_unselected)
    val sweep = shimmerBrush()
    val density = LocalDensity.current
    val bodyLineHeight = MaterialTheme.typography.bodyMedium.lineHeight
    val labelLineHeight = MaterialTheme.typography.labelMedium.lineHeight
    val bodyPadding = with(density) { bodyLineHeight.toDp() }
    val labelPadding = with(density) { labelLineHeight.toDp() }
    // The height formula is identical to FilterRow's, so replacing the placeholder with real
    // filters keeps the header the same height.
    val rowHeight = bodyPadding + labelPadding + 12.dp
    Row(
        modifier = Modifier
            .height(rowHeight)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Four fixed 96dp boxes stand in for filter chips. Each is as tall as the two text lines
        // and sits inside 4dp padding. Each is clipped to rounded corners and filled with the
        // shared shimmer brush.
        repeat(4) {
            Box(
                modifier = Modifier
                    .width(96.dp)
                    .padding(horizontal = 4.dp, vertical = 4.dp)
                    .height(bodyPadding + labelPadding)
                    .clip(RoundedCornerShape(8.dp))
                    .background(sweep)
                    .padding(vertical = 2.dp)
            )
        }
    }
}
