/*
 * Measures and places a tab indicator whose width and left edge follow the pager as it scrolls
 * between tabs. When called as a measure function, it maps the pager's current page to a tab
 * through indexSelector and clamps the result to the last tab. It then blends that tab's width and
 * left edge toward the next or previous tab by the page offset. The indicator is measured at
 * exactly that width and placed at that offset at the top of a full-width layout.
 */
package unnamed

import androidx.compose.material.TabPosition
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.lerp
import com.google.accompanist.pager.PagerStateBridge
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min

internal class PagerIndicatorMeasurePolicy(
    private val tabs: List<TabPosition>,
    private val indexSelector: (Int) -> Number,
    private val pagerState: PagerStateBridge
) : Lambda<MeasureResult>(3), Function3<MeasureScope, Measurable, Constraints, MeasureResult> {

    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        with(scope) {
            // With no tabs, the indicator is never measured and the layout is full width with zero
            // height.
            if (tabs.isEmpty()) return layout(constraints.maxWidth, 0) {}

            val lastIndex = tabs.lastIndex

            // Only the upper end is clamped; for example, five tabs and a selector result of 7
            // give tab 4.
            val selectedTabIndex = min(lastIndex, indexSelector(pagerState.currentPage).toInt())
            val currentTabPosition = tabs[selectedTabIndex]
            val previousTabPosition = tabs.getOrNull(selectedTabIndex - 1)
            val nextTabPosition = tabs.getOrNull(selectedTabIndex + 1)
            val fraction = pagerState.currentPageOffset
            // A positive offset blends toward the next tab and a negative one toward the previous
            // tab; for example, 0.25 between widths 80dp and 120dp gives 90dp before rounding to
            // pixels. With no neighbour on that side, the current tab's width is used.
            val indicatorWidth = if (fraction > 0 && nextTabPosition != null) {
                lerp(currentTabPosition.width, nextTabPosition.width, fraction).roundToPx()
            } else if (fraction < 0 && previousTabPosition != null) {
                lerp(currentTabPosition.width, previousTabPosition.width, -fraction).roundToPx()
            } else {
                currentTabPosition.width.roundToPx()
            }
            // Uses the same branch choice as the width, so the indicator's edge and size move
            // together.
            val indicatorOffset = if (fraction > 0 && nextTabPosition != null) {
                lerp(currentTabPosition.left, nextTabPosition.left, fraction).roundToPx()
            } else if (fraction < 0 && previousTabPosition != null) {
                lerp(currentTabPosition.left, previousTabPosition.left, -fraction).roundToPx()
            } else {
                currentTabPosition.left.roundToPx()
            }
            // Equal min and max width force the child to the interpolated width, while its height
            // may range from zero to the parent's max.
            val indicatorPlaceable = measurable.measure(
                Constraints(
                    minWidth = indicatorWidth,
                    maxWidth = indicatorWidth,
                    minHeight = 0,
                    maxHeight = constraints.maxHeight
                )
            )

            // Taking the full max width lets the offset be measured from the tab row's start, and
            // the height is never below minHeight.
            return layout(
                width = constraints.maxWidth,
                height = max(indicatorPlaceable.height, constraints.minHeight)
            ) {
                indicatorPlaceable.placeRelative(
                    x = indicatorOffset,
                    y = 0
                )
            }
        }
    }
}
