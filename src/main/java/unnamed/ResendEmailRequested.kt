package unnamed

/** The verification link to the signed-in user's email, sent again. */
object ResendEmailRequested {
    override fun toString() = "ResendEmailRequested"
}
