/*
 * Chart layout command that names an indicator by id within a layout.
 */
package unnamed

import java.util.UUID

data class HideIndicator(
    val layoutId: UUID,
    val indicatorId: UUID
) : ChartLayoutCommand()
