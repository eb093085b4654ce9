/*
 * Socket event that wraps one received message payload; two events are equal when their messages
 * are equal, and the hash and text form come from the message alone.
 */
package unnamed

public class OnMessageReceived(public val message: ByteStringBase) : SocketEvent() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is OnMessageReceived && this.message == other.message
    }

    public override fun hashCode(): Int {
        return this.message.hashCode()
    }

    public override fun toString(): String {
        return "OnMessageReceived(message=" + this.message + ")"
    }
}
