package unnamed

/**
 * Exchange entry with an optional group, a display name and an id.
 */
data class Exchange(override val group: String?, val name: String, val exchangeId: String) : ExchangeAction()
