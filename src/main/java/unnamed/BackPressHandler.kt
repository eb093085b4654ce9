package unnamed

/**
 * A screen's back handler. Kind 25, the email verification screen, consumes back: the account
 * stays there until the email is verified or the user logs out (AppLifecycleManager would show it
 * again on the next start anyway).
 */
class BackPressHandler(val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = true
}
