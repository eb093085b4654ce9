/*
 * Rectangle-based chart shape that hides its fill but still shows fill handles and no middle
 * handle, taking the fill alpha and color from the first fill style.
 */
package unnamed

import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.randomColor
import java.util.UUID

class LineSegmentShape(
    areaId: UUID,
    shapeData: ShapeData,
    r: ChartResources,
    y: CursorLineShape?,
    topLeft: ChartPoint,
    bottomRight: ChartPoint,
) : RectangleShape2(areaId, shapeData, r, y, topLeft, bottomRight) {
    /**
     * With no fill styles the alpha falls back to 12 and the color is random, picked once here so
     * it stays fixed.
     */
    private val alphaPercent = shapeData.fillStyles.firstOrNull()?.alphaPercent ?: 12
    private val color = shapeData.fillStyles.firstOrNull()?.color ?: randomColor()

    override val isFillVisible get() = false

    override val fillAlphaPercent: Int get() = alphaPercent

    override val fillColor: Color get() = color

    override val hasFillHandles: Boolean get() = true

    override val hasMiddleHandle get() = false

    override fun getPoints(): List<Color> = listOf(lineColor, color)

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
