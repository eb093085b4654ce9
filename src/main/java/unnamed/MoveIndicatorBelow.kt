/*
 * Carries the ids of a layout and an indicator for a chart layout command.
 */
package unnamed

import java.util.UUID

data class MoveIndicatorBelow(
    val layoutId: UUID,
    val indicatorId: UUID
) : ChartLayoutCommand() {
}
