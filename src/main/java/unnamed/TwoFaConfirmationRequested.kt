package unnamed

/**
 * The code screen's request to confirm two-factor with the authenticator's [code]; UserManager
 * runs it: the user turns Loading with its data kept, and the code goes to the auth server.
 */
class TwoFaConfirmationRequested(
    val code: String
) {

    /**
     * Equality and hashing use only code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TwoFaConfirmationRequested) return false

        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString(): String = "On2faConfirmionRequested(code=$code)"
}
