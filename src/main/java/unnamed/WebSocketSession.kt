/*
 * Pairs a web socket connection with its subscription handle. toString labels the pair Session.
 */
package unnamed

data class WebSocketSession(
    val webSocket: WebSocketConnection,
    val webSocketDisposable: SubscriptionHandle
) {
    override fun toString(): String {
        return "Session(webSocket=$webSocket, webSocketDisposable=$webSocketDisposable)"
    }
}
