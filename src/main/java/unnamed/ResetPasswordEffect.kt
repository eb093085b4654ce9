package unnamed

/** Send a password reset link to the email (RequestPasswordReset's effect). */
data class ResetPasswordEffect(val email: String) : UserEffect()
