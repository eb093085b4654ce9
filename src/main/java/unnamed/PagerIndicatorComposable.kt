/*
 * Wraps one call to an Accompanist pager indicator as a lambda that takes a Composer and an int.
 * Kind 0 draws the horizontal indicator and any other kind draws the vertical one. Every
 * constructor value is passed through unchanged except the changed flags, which are adjusted on
 * each invocation.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.VerticalPagerIndicator

/**
 * changed and changedSecondary carry Compose change flags for the indicator's arguments.
 */
class PagerIndicatorComposable(
    private val pagerState: PagerState,
    private val modifier: Modifier,
    private val pageCount: Int,
    private val pageIndexMapping: (Int) -> Int,
    private val activeColor: Color,
    private val inactiveColor: Color,
    private val indicatorSize: Dp,
    private val indicatorSpacing: Dp,
    private val indicatorCornerRadius: Dp,
    private val indicatorShape: Shape,
    private val changed: Int,
    private val changedSecondary: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * p1 is not read here, because the flags come from the captured values.
     */
    override fun invoke(composer: Composer, p1: Int) {
        when (kind) {
            // Bit 0 is set on changed before updateChangedFlags adjusts it, while changedSecondary
            // is passed through as given.
            0 -> HorizontalPagerIndicator(
                pagerState, modifier, pageCount,
                pageIndexMapping, activeColor, inactiveColor,
                indicatorSize, indicatorSpacing, indicatorCornerRadius,
                indicatorShape, composer,
                updateChangedFlags(changed or 0b1), changedSecondary
            )
            else -> VerticalPagerIndicator(
                pagerState, modifier, pageCount,
                pageIndexMapping, activeColor, inactiveColor,
                indicatorSize, indicatorSpacing, indicatorCornerRadius,
                indicatorShape, composer,
                updateChangedFlags(changed or 0b1), changedSecondary
            )
        }
    }
}
