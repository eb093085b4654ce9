package unnamed

/** The TOTP setup's steps that carry nothing: the current code asked again, and the setup done. */
object TotpSetupScreens {
    @JvmField val verification = TotpSetupScreen()
    @JvmField val completed = TotpSetupScreen()
}
