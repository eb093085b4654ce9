package unnamed

/** The user deletes the account on the auth server (api/v1/user/delete); a new anonymous user follows. */
object DeleteAccountRequested {
    override fun toString() = "DeleteAccountRequested"
}
