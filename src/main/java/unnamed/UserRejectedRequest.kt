/*
 * ProviderRpcError with a fixed code of 4001 and a caller-supplied message. Equality and hashing
 * look only at the message, since the code never varies.
 */
package unnamed

class UserRejectedRequest(override val message: String) : ProviderRpcError() {
    override val code: Int
        get() = 4001

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRejectedRequest) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "UserRejectedRequest(message=$message)"
}
