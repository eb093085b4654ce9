package unnamed

/** A request to show the add-account form of an exchange, with the keys to fill it with. */
data class PendingRequest(val exchangeId: String, val keys: ReadOnlyParams?)
