package unnamed

/** The user changes the account's email; the current email and password sign in again first. */
data class ChangeEmailRequest(val newEmail: String, val currentEmail: String, val password: String)
