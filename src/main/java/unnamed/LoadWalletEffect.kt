package unnamed

/**
 * Authenticate the socket with the user's ID token each time it connects; totpToken is the
 * two-factor token to send, or null for the stored one.
 */
data class LoadWalletEffect(val totpToken: String?) : UserEffect()
