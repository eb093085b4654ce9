/*
 * User action that asks for a verification email to be sent again to the given address. Two
 * actions are equal exactly when their email strings are equal, and hashCode uses the email alone.
 */
package unnamed

class ResendVerificationEmail : UserAction {
    val email: String

    constructor(email: String) : super() {
        this.email = email
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true as Boolean
        }
        if (other !is ResendVerificationEmail) {
            return false
        }
        val action = other as ResendVerificationEmail
        if (this.email != action.email) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        return this.email.hashCode()
    }

    public override fun toString(): String {
        return "ResendVerificationEmail(email=" + this.email + ")"
    }
}
