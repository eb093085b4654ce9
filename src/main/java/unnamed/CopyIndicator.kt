/*
 * A chart layout command that holds two UUIDs: one for a layout and one for an indicator.
 */
package unnamed

import java.util.UUID

internal data class CopyIndicator(val layoutId: UUID, val indicatorId: UUID) : ChartLayoutCommand()
