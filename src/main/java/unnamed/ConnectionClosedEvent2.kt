/*
 * Connection event that carries a shutdown reason; equality, hash and text all come from that one
 * reason, so events with equal reasons compare equal.
 */
package unnamed

public class ConnectionClosedEvent2(public val shutdownReason: ShutdownReason2) : ConnectionEvent2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionClosedEvent2) return false
        if (shutdownReason != other.shutdownReason) return false
        return true
    }

    override fun hashCode(): Int {
        return shutdownReason.hashCode()
    }

    override fun toString(): String {
        return "OnConnectionClosed(shutdownReason=$shutdownReason)"
    }
}
