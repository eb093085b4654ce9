package unnamed

/** One page of instrument search results: the matches on the server in all, and this page's rows. */
data class WidgetModel(val total: Int, val items: List<InstrumentItem>)
