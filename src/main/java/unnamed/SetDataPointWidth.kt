/*
 * Chart-layout command that sets the data-point width of the layout with the given UUID.
 */
package unnamed

import java.util.UUID

data class SetDataPointWidth(val layoutId: UUID, val width: Float) : ChartLayoutCommand()
