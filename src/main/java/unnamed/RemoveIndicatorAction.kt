package unnamed

import java.util.UUID

/** Removes the indicators of these ids from the layout (the indicators screen's remove). */
data class RemoveIndicatorAction(val layoutId: UUID, val indicatorIds: Set<UUID?>) : ChartLayoutCommand()
