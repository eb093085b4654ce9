/*
 * Builds an alert drawer for a horizontal line shape. The title colour and the single line style's
 * colour, type and width all come from the given config.
 */
package unnamed

import com.zalveria.android.feature.chart.presentation.model.ShapeConfig
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.ShapeLineStyle
import com.zalveria.android.model.entities.ShapeTitle
import java.util.UUID

internal object HorizontalLineShapeFactory {
    fun createHorizontalLineShape(
        areaId: UUID,
        config: ShapeConfig,
        r: ChartResources,
        cursorLine: CursorLineShape?,
    ): AlertDrawer {
        val shapeData =
            ShapeData.create(
                ShapeType.HorizontalLine,
                ShapeTitle(color = config.lineColor),
                true,
                listOf(
                    ShapeLineStyle(
                        lineColor = config.lineColor,
                        lineType = config.lineType,
                        lineWidth = config.lineWidth,
                    ),
                ),
            )

        // cursorLine may be null and is passed to the drawer as given, along with the area id and
        // resources.
        return AlertDrawer(areaId, shapeData, r, cursorLine)
    }
}
