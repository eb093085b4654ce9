package unnamed

/** The sign-in screen's request to sign in with email and password (SignInFragment.submit). */
data class EmailSignInAction(val email: String, val password: String) {
    /** Leaves the password out of logs. */
    override fun toString() = "EmailSignInAction(email=$email)"
}
