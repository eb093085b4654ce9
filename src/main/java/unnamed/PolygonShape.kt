/*
 * PolygonShape is a filled, closed path shape built on PathShape that holds at most six points and
 * puts a letter label on every point after the first.
 */
package unnamed

import com.zalveria.android.model.entities.ShapeData

import java.util.UUID

class PolygonShape(
    areaId: UUID,
    shapeData: ShapeData,
    r: ChartResources,
    timeLine: CursorLineShape?,
    coordinates: List<ChartPoint>
): PathShape(
    areaId,
    shapeData,
    r,
    timeLine,
    coordinates
) {
    override val maxPoints: Int = 6
    override val fill: Boolean = true
    override val closePath: Boolean = true

    /**
     * Indices 1 to 5 get the labels A to E. Index 0, and any index outside 0 to 5, gets no label.
     */
    override fun getLabel(index: Int): String? = when (index) {
        0 -> null
        1 -> "A"
        2 -> "B"
        3 -> "C"
        4 -> "D"
        5 -> "E"
        else -> null
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
