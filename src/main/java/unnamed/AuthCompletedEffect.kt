package unnamed

/** A sign-up has made the account: the sign-in screens end with RESULT_OK (DispatchingFunction1 cases 10 and 12). */
object AuthCompletedEffect : AuthEffect() {
    override fun toString() = "AuthCompletedEffect"
}
