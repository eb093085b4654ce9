/*
 * Chart layout command that names, by UUID, the layout to make current.
 */
package unnamed

import java.util.UUID

data class SetCurrentLayout(val layoutId: UUID) : ChartLayoutCommand()
