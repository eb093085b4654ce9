/*
 * Immutable snapshot of a socket connection's state, session, latest event, retries and network
 * flags.
 */
package unnamed

data class WebSocketModel(
        val webSocketState: WebSocketState,
        val sessionId: Int,
        val latestResponse: IncomingEvent?,
        val reconnectAttempts: Int,
        val connectionTimeoutEnabled: Boolean,
        val isNetworkAvailable: Boolean
)
