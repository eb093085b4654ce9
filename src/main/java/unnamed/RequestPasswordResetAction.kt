package unnamed

/** The reset screen's request for a password reset link (PasswordResetFragment.sendResetEmail). */
data class RequestPasswordResetAction(val email: String)
