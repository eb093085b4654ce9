/*
 * A ChartLayoutCommand carrying a layout name and its UUID.
 */
package unnamed

import java.util.UUID

data class CreateLayout(val name: String, val id: UUID) : ChartLayoutCommand()
