package unnamed

/**
 * The entered PIN does not match the stored one.
 */
class InvalidPinException : Exception("Invalid PIN")
