package unnamed

/** A step of the TOTP setup, which TotpSetupActivity shows (TotpSetupHandler kind 0). */
open class TotpSetupScreen
