package unnamed

import java.io.Serializable

/** The value of a list filter (categories, sectors, exchanges): the ids chosen. */
data class ListFilter(val ids: List<String>) : Filter, Serializable

/** The value of a switch filter that is on: it has none. */
object NoFilter : Filter
