/*
 * Command holding the UUID of the chart layout whose min and max value visibility it toggles.
 */
package unnamed

import java.util.UUID

data class ToggleMinMaxValuesVisibility(
    val layoutId: UUID
) : ChartLayoutCommand()
