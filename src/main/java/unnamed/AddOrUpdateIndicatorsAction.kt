/*
 * Command that carries a layout ID and an indicator list, with its own readable string form.
 */
package unnamed

import java.util.UUID

data class AddOrUpdateIndicatorsAction(
    val layoutId: UUID,
    val indicators: List<*>
) : ChartLayoutCommand() {

    override fun toString(): String = "AddOrUpdateIndicators(layoutId=$layoutId, indicators=$indicators)"
}
