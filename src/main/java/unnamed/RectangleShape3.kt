/*
 * A dashed rectangle that cannot be rotated, has no corner handles, starts from two default
 * ChartPoints and produces no ShapeData.
 */
package unnamed

import com.zalveria.android.model.entities.ShapeData
import java.util.UUID

class RectangleShape3(
    areaId: UUID,
    shapeData: ShapeData,
    r: ChartResources,
    elementListener: CursorLineShape?
) : RectangleShape2(
    areaId,
    shapeData,
    r,
    elementListener,
    ChartPoint(),
    ChartPoint()
) {

    override val isDashed: Boolean = true

    override fun isRotatable(): Boolean = false

    override val hasCornerHandles: Boolean
        get() = false

    override fun toShapeData(): ShapeData? = null
}
