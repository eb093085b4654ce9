package unnamed

/** The setup form's step: the issued secret to add to an authenticator, and its code to confirm. */
class TotpSetupFormScreen(val setup: Setup) : TotpSetupScreen()
