package unnamed

/** The verification screen asks whether the email has been verified meanwhile. */
object VerificationCheckAction {
    override fun toString() = "VerificationCheckAction"
}
