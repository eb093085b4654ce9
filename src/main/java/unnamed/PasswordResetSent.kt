package unnamed

/** The password reset link went out (the reset screen then says so and closes). */
data object PasswordResetSent : AuthEffect()
