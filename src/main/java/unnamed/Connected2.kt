/*
 * A connection state that holds an open WebSocket session and prints as Connected(session=…).
 */
package unnamed

data class Connected2(
    val session: WebSocketSession
) : ConnectionState() {
    override fun toString(): String = "Connected(session=$session)"
}
