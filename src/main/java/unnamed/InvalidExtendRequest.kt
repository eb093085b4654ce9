/*
 * An exception for a rejected session extend request, with code 1004 and a message that embeds the
 * reason. Equality and hash depend only on reason, so two instances with the same text compare
 * equal.
 */
package unnamed

class InvalidExtendRequest(@JvmField val reason: String) : BaseException() {
    override val message: String = "Invalid session extend request: $reason"
    override val code: Int = 1004

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvalidExtendRequest) return false
        if (reason != other.reason) return false
        return true
    }

    override fun hashCode(): Int = reason.hashCode()

    override fun toString(): String = "ExtendRequest(reason=$reason)"
}
