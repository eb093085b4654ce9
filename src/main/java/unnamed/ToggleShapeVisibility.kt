/*
 * Event carrying the area id and shape id of one shape.
 */
package unnamed

import java.util.UUID

data class ToggleShapeVisibility(
    val areaId: UUID,
    val shapeId: UUID
) : InstrumentEvent()
