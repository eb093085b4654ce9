package unnamed

import android.graphics.Canvas
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.ShapeLineStyle
import com.zalveria.android.model.enums.Color

/**
 * The active branch of every method is picked by kind; only kind 2 gets a drawer from a
 * constructor, so kinds 0 and 1 draw nothing until drawer is assigned.
 */
class ChartShapeDrawer : ChartLayerDrawer {
    val kind: Int
    var drawer: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(shapeDrawerFactory: ShapeFactory) {
        kind = 2
        val ctx: ChartContext = shapeDrawerFactory.chartContext
        drawer = TickerLabelShape(
            ShapeData.create(
                ShapeType2.HorizontalLine,
                isTemporary = true,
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
                val minMax = s.getAreaMinMax()[ChartArea.Main] ?: return
                val (min, max) = minMax
                (drawer as GradientChartRenderer?)?.drawDataSet(
                    c, s.getDrawingAreas().contentRect(),
                    s.zoom, s.spacing, requireNotNull(s.visibleDataSet), s.barWidth,
                    s.maxPrice, min, max,
                    s.previousBar?.openTime ?: -1L,
                    s.getChartScale()
                )
            }
            1 -> {
                val minMax = s.getAreaMinMax()[ChartArea.Main] ?: return
                val (min, max) = minMax
                (drawer as ChartRenderer?)?.render(
                    c, s.getDrawingAreas().contentRect(),
                    s.zoom, s.spacing, requireNotNull(s.visibleDataSet), s.barWidth,
                    s.maxPrice, min, max,
                    s.previousBar?.openTime ?: -1L,
                    s.getChartScale()
                )
            }
            else -> {
                // Any kind other than 0 or 1 casts drawer to TickerLabelShape, so a null or other
                // drawer throws here.
                val tickerShape = drawer as TickerLabelShape
                val tc = s.tickerColor
                    ?: throw IllegalArgumentException("Required value was null.")
                // The highlight colour is set and the y value moved to the current close before
                // drawing, so the label shows this frame's close and colour.
                tickerShape.setNeedToUpdateHighlight(tc)
                tickerShape.y.value = s.currentBar.close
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
