package unnamed

/** The TOTP setup's state as the setup screen shows it; [Setup] holds the issued secret. */
abstract class SetupState
