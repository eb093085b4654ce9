package unnamed

import com.zalveria.android.feature.chart.presentation.model.ShapeConfig
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.ShapeLineStyle
import com.zalveria.android.model.entities.ShapeTitle
import com.zalveria.android.model.enums.LineCap
import java.util.UUID

/**
 * Factory object responsible for creating pre-configured [AlertLineShape] instances.
 */
object TrendLineShapeFactory {

    /**
     * Creates a TrendLine shape with styling and line cap based on configuration.
     *
     * @param areaId The [UUID] of the area the shape belongs to.
     * @param type The arrow style that selects the line cap.
     * @param config The [ShapeConfig] containing visual styling parameters.
     * @param resources The [ChartResources] for managing chart resource references.
     * @param cursorLine The [CursorLineShape] representing the current cursor line, if any.
     * @return A fully configured [AlertLineShape] instance.
     */
    @JvmStatic
    fun createTrendLine(
        areaId: UUID,
        type: ArrowStyle,
        config: ShapeConfig,
        resources: ChartResources,
        cursorLine: CursorLineShape?
    ): AlertLineShape {
        val trendLineData = ShapeData.create(
            type = ShapeType.TrendLine,
            title = ShapeTitle(
                titleColor = config.lineColor
            ),
            isExtendDisplayed = false,
            lineStyles = listOf(
                ShapeLineStyle(
                    lineWidth = config.lineWidth,
                    lineColor = config.lineColor,
                    lineType = config.lineType
                )
            ),
            startLineCap = when (type) {
                // Only the start of the line takes the arrow or ray cap; the end cap is always the
                // default.
                ArrowStyle.ARROW -> LineCap.Arrow
                ArrowStyle.RAY -> LineCap.Ray
                else -> LineCap.DEFAULT
            },
            endLineCap = LineCap.DEFAULT
        )
        // Both points start at ChartPoint(0, 0.0). The unnamed positional argument before the
        // listener is passed as null.
        return AlertLineShape(
            areaId = areaId,
            shapeData = trendLineData,
            chartResources = resources,
            cursorLineShape = cursorLine,
            startPoint = ChartPoint(0, 0.0),
            endPoint = ChartPoint(0, 0.0),
            null,
            shapeSelectionListener = null
        )
    }
}
