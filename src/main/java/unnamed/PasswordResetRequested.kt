package unnamed

/** A password reset link to the signed-in user's email. */
object PasswordResetRequested {
    override fun toString() = "PasswordResetRequested"
}
