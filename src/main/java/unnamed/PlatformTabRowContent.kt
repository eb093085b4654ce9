/*
 * Draws a segmented tab switch over the ProgressState values, where the caller owns the selected
 * value and receives clicks through a callback. PlatformTabRow lays out one Tab per value and
 * hands the highlight to CustomIndicatorWithAnimation. That function animates the pill's left and
 * right edges between tab positions whenever the selected index changes. Each tab shows an icon
 * and a label, both tinted by selection, and icons exist only for the first two values by ordinal.
 */
package unnamed

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

abstract class PlatformTabRowContent {
    companion object {
        @JvmStatic
        @Composable
        fun PlatformTabRow(
            platformTab: ProgressState,
            onPlatformTabSelect: (ProgressState) -> Unit
        ) {
            // One interaction source is remembered across recompositions and shared by every tab,
            // so all presses are reported to the same source.
            val tabsInteractionSource = remember { MutableInteractionSource() }
            val colors = AppKitColorsLocal.localColors.current
            // selectedTabIndex comes from platformTab.index, while the tabs loop follows values()
            // order. The two must agree for the indicator to sit under the clicked tab.
            TabRow(
                selectedTabIndex = platformTab.index,
                modifier = Modifier
                    .width(210.dp)
                    .height(32.dp)
                    .background(
                        color = colors.surface,
                        shape = RoundedCornerShape(80f)
                    ),
                backgroundColor = Color.Transparent,
                contentColor = colors.foreground.background,
                indicator = { tabPositions ->
                    CustomIndicatorWithAnimation(
                        tabPositions = tabPositions,
                        platformTab = platformTab,
                    )
                },
                divider = {},
                tabs = {
                    ProgressState.values().forEach { tab ->
                        val isSelected = tab == platformTab
                        // No selection is stored here. A click only calls onPlatformTabSelect, and
                        // the row changes once the caller passes a new platformTab.
                        Tab(
                            selected = isSelected,
                            onClick = { onPlatformTabSelect(tab) },
                            interactionSource = tabsInteractionSource,
                            content = { TabContent(tab, isSelected) }
                        )
                    }
                }
            )
        }

        @JvmStatic
        @Composable
        fun CustomIndicatorWithAnimation(
            tabPositions: List<TabPosition>,
            platformTab: ProgressState
        ) {
            val currentIndex = platformTab.index
            // The transition targets the selected index, and each animateDp below maps an index to
            // a tab edge. Moving from index 0 to 1, for example, animates the start from
            // tabPositions[0].left to tabPositions[1].left.
            val transition = updateTransition(currentIndex, "")

            val indicatorStart by transition.animateDp(
                label = "Indicator start animation",
            ) {
                // The index must lie within tabPositions, which holds one entry per laid-out tab.
                tabPositions[it].left
            }

            val indicatorEnd by transition.animateDp(
                label = "Indicator end animation",
            ) {
                tabPositions[it].right
            }

            val colors = AppKitColorsLocal.localColors.current

            // The pill starts at the animated start edge, and its width is end minus start. For
            // example, start 0.dp and end 105.dp give 105.dp before the 3.dp inset on each side.
            // zIndex 1f lifts it over siblings left at the default 0.
            Box(
                Modifier
                    .offset(x = indicatorStart)
                    .wrapContentSize(Alignment.BottomStart)
                    .width(indicatorEnd - indicatorStart)
                    .padding(3.dp)
                    .fillMaxSize()
                    .background(
                        color = colors.surface,
                        shape = RoundedCornerShape(50)
                    )
                    .border(
                        border = BorderStroke(
                            width = 1.dp,
                            color = colors.surface
                        ),
                        shape = RoundedCornerShape(50)
                    )
                    .zIndex(1f)
            )
        }

        @JvmStatic
        @Composable
        fun PlatformTabIcon(platformTab: ProgressState, tint: Color) {
            // This branches on ordinal, so any value past the second throws
            // NoWhenBranchMatchedException.
            when (platformTab.ordinal) {
                0 -> FirstTabIcon(tint)
                1 -> SecondTabIcon(tint)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        @Composable
        fun TabContent(
            platformTab: ProgressState,
            isSelected: Boolean
        ) {
            val colors = AppKitColorsLocal.localColors.current
            // The tint switches at once with selection, with no transition, and the same value
            // colors both the icon and the label.
            val animatedColor = if (isSelected) colors.foreground.accent100 else colors.foreground.background

            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PlatformTabIcon(platformTab = platformTab, tint = animatedColor)
                HorizontalSpacer(4.dp)
                val typography = AppKitColorsLocal.localTypography.current
                // The style copies the theme's tabLabel and overrides only color and alignment.
                Text(
                    text = platformTab.label,
                    modifier = Modifier.wrapContentHeight(),
                    style = typography.tabLabel.copy(
                        color = animatedColor,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
