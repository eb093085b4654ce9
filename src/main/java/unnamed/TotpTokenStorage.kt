package unnamed

/**
 * Keeps the TOTP token sent with authReq after a two-factor confirmation; the persistent
 * implementation is PersistentTotpTokenStorage.
 */
interface TotpTokenStorage
