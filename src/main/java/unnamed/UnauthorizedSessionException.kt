/*
 * Session error with code 3001 whose message embeds the reason.
 */
package unnamed

internal class UnauthorizedSessionException(val reason: String) : BaseException() {
    override val code = 3001
    override val message = "Unauthorized session request: $reason"

    /**
     * Equality and the hash use only the reason, so two instances with the same reason are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnauthorizedSessionException) return false

        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int = reason.hashCode()

    override fun toString(): String = "Method(reason=$reason)"
}
