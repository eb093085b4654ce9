package unnamed

import java.util.UUID

/**
 * Event moving a shape of an area to [toPosition].
 */
data class MoveShape(val areaId: UUID, val shapeId: UUID, val toPosition: Int) : InstrumentEvent()
