/*
 * Bundles a SecureRandom with the wallet preferences so they travel together.
 */
package unnamed

import java.security.SecureRandom

class WalletSecurityContext(
    val secureRandom: SecureRandom,
    val walletSecureStorage: WalletPreferences
)
