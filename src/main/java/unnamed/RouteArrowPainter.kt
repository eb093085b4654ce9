/*
 * Draws the drag-handle drawable at the left edge of every chart drawing area except the main one,
 * centred on that area's baseline.
 */
package unnamed

import android.graphics.Canvas
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.extensions.draw

class RouteArrowPainter(
    val drawer: ChartResources
) : ChartDrawable {
    /**
     * Converted to pixels once, using the context of the drawer.
     */
    val iconSize = 24F.dpToPx(drawer.context)

    override fun render(canvas: Canvas, state: ChartState) {
        state.getDrawingAreas().areas.forEach { area ->
            if (area.id != AreaIds.MAIN) {
                area.rect.apply {
                    val baselineY = drawer.getBaselineY(top)
                    // Centres the handle on the baseline. For example, a baseline of 200 and a
                    // height of 24 put the top at 188.
                    drawer.dragHandleDrawable.draw(
                        canvas,
                        left.toInt(),
                        (baselineY - drawer.dragHandleDrawable.intrinsicHeight / 2).toInt()
                    )
                }
            }
        }
    }


    /**
     * Holds no per-frame state, so there is nothing to reset.
     */
    override fun invalidate() {}
    override fun clear() {}
}
