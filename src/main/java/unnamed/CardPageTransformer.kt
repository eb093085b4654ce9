/*
 * Lays ViewPager2 pages over each other by pulling each page toward the centre in proportion to
 * its position and shrinking it as it moves away.
 */
package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zalveria.android.R
import kotlin.math.abs

/**
 * This transformer shifts items within view and slightly changes scale of items.
 */
class CardPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val positionOffset =
            page.context.resources.getDimension(R.dimen.position_offset_card_margin)
        val transformation =
            page.context.resources.getDimension(R.dimen.position_card_margin) + positionOffset
        page.translationX = -transformation * position
        // Position 0 keeps full size, while position 1 or -1 gives 0.9 in both axes.
        page.scaleY = 1 - 0.1f * abs(position)
        page.scaleX = 1 - 0.1f * abs(position)
    }
}
