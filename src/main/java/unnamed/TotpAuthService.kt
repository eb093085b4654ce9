package unnamed

/**
 * The two-factor (TOTP) calls of the auth server, made through [totpApi].
 */
class TotpAuthService(val totpApi: TotpApi)
