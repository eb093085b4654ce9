package unnamed

import java.util.UUID

/** Moves the layout's indicator at index [from] to index [to] (a row dragged in the indicators list). */
data class IndicatorReorderAction(val layoutId: UUID, val from: Int, val to: Int) : ChartLayoutCommand()
