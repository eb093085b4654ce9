package unnamed

import android.graphics.Canvas
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.ShapeLineStyle
import com.zalveria.android.model.enums.Color

/**
 * The active branch of every method is picked by kind; kinds 0 and 1 draw nothing until drawer is
 * assigned; kind 2 draws the ticker label (the last close) that it makes from a ShapeFactory.
 */
class ChartShapeDrawer : ChartDrawable {
    val kind: Int
    var drawer: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(shapeDrawerFactory: ShapeFactory) {
        kind = 2
        val ctx: ChartResources = shapeDrawerFactory.chartContext
        drawer = TickerLabelShape(
            ShapeData.create(
                com.zalveria.android.model.enums.ShapeType.HorizontalLine,
                labelVisible = true,
                lineStyles = listOf(ShapeLineStyle(color = Color.ChartHighlight)),
            ),
            ctx
        )
    }

    /**
     * Kinds 0 and 1 return early when the Main area has no min/max, and throw if visibleDataSet is
     * null; a missing previous bar is passed as -1.
     */
    override fun draw(c: Canvas, s: ChartState) {
        when (kind) {
            0 -> {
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
            else -> {
                // Any kind other than 0 or 1 casts drawer to TickerLabelShape, so a null or other
                // drawer throws here.
                val tickerShape = drawer as TickerLabelShape
                val tc = s.tickerColor
                // The label's colour is set and the line moved to the current close before
                // drawing, so the label shows this frame's close and colour.
                tickerShape.color = tc
                tickerShape.updateGeometry(s, s.currentBar.close, 0f, 0)
                tickerShape.draw(c, s)
            }
        }
    }

    /**
     * Every kind is a no-op here, and kinds outside 0..2 match no branch at all.
     */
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
