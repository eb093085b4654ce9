/*
 * Socket event holding the shutdown reason; toString prints it as OnConnectionClosed.
 */
package unnamed

data class ConnectionClosedEvent(
    val shutdownReason: ShutdownReason,
) : SocketEvent() {
    override fun toString(): String {
        return "OnConnectionClosed(shutdownReason=$shutdownReason)"
    }
}
