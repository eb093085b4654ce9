/*
 * Closed, selectable path shape limited to four points.
 */
package unnamed

import com.zalveria.android.model.entities.ShapeData
import java.util.UUID

/**
 * Четырёхугольник.
 */
class QuadShape(
    areaId: UUID,
    shapeData: ShapeData,
    r: ChartResources,
    cursorLine: CursorLineShape?,
    coordinates: List<Coordinate>
) : PathShape(areaId, shapeData, r, cursorLine, coordinates) {
    override val maxPoints = 4
    override val closed = true
    override val selectable = true

    /**
     * Only points 1 to 3 get labels W, X and Y; index 0, the default, and any index past 3 get
     * none.
     */
    override fun getLabel(index: Int) = when (index) {
        1 -> "W"
        2 -> "X"
        3 -> "Y"
        else -> null
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
