/*
 * A RegistrationResult that carries a detail string, and two instances are equal exactly when
 * their details match.
 */
package unnamed

class SigningFailed(
        val detail: String
) : RegistrationResult() {
    override fun equals(other: Any?) = this === other || other is SigningFailed && detail == other.detail
    override fun hashCode() = detail.hashCode()
    override fun toString() = "SigningFailed(detail=$detail)"
}
