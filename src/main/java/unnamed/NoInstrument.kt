package unnamed

/**
 * No instrument is chosen for the alert.
 */
data object NoInstrument : ValidationError
