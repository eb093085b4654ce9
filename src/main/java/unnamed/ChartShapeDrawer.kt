/*
 * Draws the main price area of a chart by handing fields of the current ChartState to a renderer
 * chosen by kind. The branches for kinds 0 and 1 differ only in the renderer type that drawer is
 * cast to.
 */
package unnamed

import android.graphics.Canvas

/**
 * The active branch of every method is picked by kind; kinds 0 and 1 draw nothing until drawer is
 * assigned. (Kind 2, the ticker label from a ShapeFactory, waits for the listed ShapeFactory.)
 */
class ChartShapeDrawer : ChartDrawable {
    val kind: Int
    var drawer: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun draw(c: Canvas, s: ChartState) {
        when (kind) {
            // The arguments, including requireNotNull on visibleDataSet, are evaluated only when
            // drawer is non-null. In that case a null data set throws IllegalArgumentException,
            // and a drawer of another type throws ClassCastException at the cast.
            0 -> {
                // With no min/max entry for the main area nothing is drawn; the pair supplies the
                // vertical range passed to the renderer.
                val minMax = s.areaMinMax[AreaIds.MAIN] ?: return
                val (min, max) = minMax
                (drawer as GradientChartRenderer?)?.draw(
                    c, s.drawingAreas.priceRect(),
                    s.zoom, s.spacing, requireNotNull(s.visibleDataSet), s.barWidth,
                    s.maxPrice, min, max,
                    s.previousBar?.openTime ?: -1L,
                    s.chartScale
                )
            }
            1 -> {
                val minMax = s.areaMinMax[AreaIds.MAIN] ?: return
                val (min, max) = minMax
                (drawer as ChartRenderer?)?.draw(
                    c, s.drawingAreas.priceRect(),
                    s.zoom, s.spacing, requireNotNull(s.visibleDataSet), s.barWidth,
                    s.maxPrice, min, max,
                    s.previousBar?.openTime ?: -1L,
                    s.chartScale
                )
            }
            else -> {}
        }
    }

    override fun clear() {
        when (kind) {
            2 -> {}
            1 -> {}
            0 -> {}
        }
    }

    override fun invalidate() {
        when (kind) {
            2 -> {}
            1 -> {}
            0 -> {}
        }
    }
}
