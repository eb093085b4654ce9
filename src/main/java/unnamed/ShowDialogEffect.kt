package unnamed

/** Sign up with email and password: the anonymous user is linked to them (SignUpWithEmail's effect). */
data class ShowDialogEffect(val email: String, val password: String) : UserEffect()
