package unnamed

/** The user leaves the account; a new anonymous user follows. */
object SignOutRequested {
    override fun toString() = "SignOutRequested"
}
