/*
 * Connection state for a WebSocketSession that is being connected, with its retry count. Equality
 * and hashCode use both fields, so two states match only at the same session and the same retry
 * count.
 */
package unnamed

class Connecting(
    val session: WebSocketSession,
    val retryCount: Int,
) : ConnectionState() {

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is Connecting -> false
        session != other.session -> false
        else -> retryCount == other.retryCount
    }

    override fun hashCode(): Int {
        var result = session.hashCode()
        return 31 * result + retryCount
    }

    override fun toString(): String {
        return "Connecting(session=$session, retryCount=$retryCount)"
    }
}
