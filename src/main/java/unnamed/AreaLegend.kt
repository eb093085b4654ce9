/*
 * Holds the legend for one area id; entries, overflow, collapseIconY and the label start empty or
 * zero and are filled in place.
 */
package unnamed

import android.text.SpannableStringBuilder
import java.util.ArrayList
import java.util.UUID

internal data class AreaLegend(
    val areaId: UUID,
    val entries: ArrayList<LegendAreaEntry> = arrayListOf(),
    var overflow: Int = 0,
    var collapseIconY: Float = 0f,
    val collapseIconLabel: SpannableStringBuilder = SpannableStringBuilder()
)
