/*
 * Message event carrying one RpcMessage; equality and hashCode depend only on that message, so
 * events wrapping equal messages are interchangeable as keys.
 */
package unnamed

class OnMessageReceived(
    val message: RpcMessage,
) : MessageEvent() {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OnMessageReceived) {
            return false
        }
        
        if (message != other.message) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "OnMessageReceived(message=$message)"
}
