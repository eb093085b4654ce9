package unnamed

/** Sign in with email and password (SignInWithEmail's effect). */
data class ClosePopupEffect(val email: String, val password: String) : UserEffect() {
    override fun toString() = "ClosePopupEffect(email=$email, password=***)"
}
