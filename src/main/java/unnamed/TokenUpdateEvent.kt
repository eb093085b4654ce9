package unnamed

/**
 * Posted when the messaging service receives a new push token, so that it is sent to the server.
 */
data class TokenUpdateEvent(val token: String)
