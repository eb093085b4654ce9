/*
 * Holds one WalletPreferences instance as a public read-only property.
 */
package unnamed

class WalletStorageHolder(val walletSecureStorage: WalletPreferences)
