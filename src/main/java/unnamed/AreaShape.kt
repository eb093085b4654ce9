package unnamed

import com.zalveria.android.model.entities.ShapeData
import java.util.UUID

/**
 * Closed path shape of at most four points that shows labels, marking points 1, 2 and 3 as A, B
 * and C and leaving index 0 or any other index unlabelled.
 */
class AreaShape(areaId: UUID, shapeData: ShapeData, r: ChartResources,
                owner: CursorLineShape?, coordinates: List<CoordinatePoint>
) : PathShape(areaId, shapeData, r, owner, coordinates) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val maxPoints: Int = 4

    override val closed: Boolean = true

    override val showsLabels: Boolean = true

    override fun label(index: Int): String? = when (index) {
        1 -> "A"
        2 -> "B"
        3 -> "C"
        else -> null
    }
}
