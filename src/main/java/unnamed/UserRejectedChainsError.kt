/*
 * Error data class whose equality, hash and text use only message. Its code is always the same
 * value.
 */
package unnamed

/**
 * Error for chains rejected by the user (code 5001).
 */
public data class UserRejectedChainsError(
    override val message: String
) : BaseException() {
    override val code: Int
        get() = 5001

    /**
     * Equality compares only message, so two errors with the same text are equal even if their
     * causes or stack traces differ.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRejectedChainsError) return false

        if (message != other.message) return false

        return true
    }

    public override fun hashCode(): Int {
        return message.hashCode()
    }

    /**
     * Prints UserRejectedChains, not the class name.
     */
    public override fun toString(): String {
        return "UserRejectedChains(message=$message)"
    }
}
