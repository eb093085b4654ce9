package unnamed

/** A sign-in step failed; the sign-in screens show the error by its type. */
data class AuthErrorEffect(val error: Throwable) : AuthEffect()
