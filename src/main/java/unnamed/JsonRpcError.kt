/*
 * Socket event value holding an error reply: request id, numeric code and message. Equality,
 * hashing and the text form all use these three fields.
 */
package unnamed

public class JsonRpcError(public override val id: Long, public val code: Int, public val message: String) : SocketEventBase() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val error = other as? JsonRpcError ?: return false
        return this.id == error.id && this.code == error.code && this.message == error.message
    }

    public override fun hashCode(): Int {
        // Computes (id hash * 31 + code) * 31 + message hash, using the same three fields that
        // equals compares.
        return this.message.hashCode() + ((this.id.hashCode() * 31 + this.code) * 31)
    }

    public override fun toString(): String {
        return "JsonRpcError(id=" + this.id + ", code=" + this.code + ", message=" + this.message + ")"
    }
}
