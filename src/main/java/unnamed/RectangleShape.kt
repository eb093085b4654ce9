/*
 * RectangleShape is a rectangle built on RectangleShape2 from its top-left and bottom-right
 * points, with fill handles turned on and no middle handle.
 */
package unnamed

import com.zalveria.android.model.entities.ShapeData

import java.util.UUID

class RectangleShape(
    areaId: UUID,
    shapeData: ShapeData,
    r: ChartResources,
    timeLine: CursorLineShape?,
    topLeft: ChartPoint,
    bottomRight: ChartPoint
): RectangleShape2(
    areaId,
    shapeData,
    r,
    timeLine,
    topLeft,
    bottomRight
) {
    override val hasFillHandles: Boolean = true
    override val hasMiddleHandle: Boolean = false


    companion object {
        const val ZERO_INDEX = 0
    }
}
