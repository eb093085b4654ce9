/*
 * Builds a vertical line chart shape from a style config, tied to a chart context and an optional
 * cursor line shape.
 */
package unnamed

import com.zalveria.android.feature.chart.presentation.model.ShapeConfig
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.ShapeLineStyle
import com.zalveria.android.model.entities.ShapeTitle

object VerticalLineShapeFactory {
    /**
     * The config's line color is read for both the title and the single line style, so the two
     * always match. Each call starts the shape at a new ChartPoint.
     */
    @JvmStatic
    fun createVerticalLineShape(
        config: ShapeConfig,
        r: ChartContext,
        cursorLineShape: CursorLineShape?
    ) = VerticalLineShape(
        ShapeData.create(
            ShapeKind.VerticalLine,
            ShapeTitle(lineColor = config.getLineColor()),
            true,
            listOf(
                ShapeLineStyle(
                    lineWidth = config.getLineWidth(),
                    lineColor = config.getLineColor(),
                    lineType = config.getLineType()
                )
            )
        ),
        r,
        cursorLineShape,
        ChartPoint()
    )
}
