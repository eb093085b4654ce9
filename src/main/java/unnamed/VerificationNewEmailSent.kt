package unnamed

/** The new email got its verification link; the account's email changes once it is followed. */
data class VerificationNewEmailSent(val email: String) : AuthEffect()
