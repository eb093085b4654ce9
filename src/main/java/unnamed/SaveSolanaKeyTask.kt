/*
 * Writes the key as Base64 text and the index through two separate preference edits. It then
 * pushes freshly loaded wallets to the wallets subject and marks the wallet as interacted with.
 */
package unnamed

import android.util.Base64

/**
 * Saves the Solana private key and index to the SharedPreferences,
 * then emits the updated wallets.
 */
class SaveSolanaKeyTask(
    private val wallet: WalletRepositoryImpl,
    private val privateKey: SecretBytes,
    private val index: Int
) : TaskAction {

    override fun run() {
        wallet.walletLocalRepository.run {
            val keyBytes = privateKey.toByteArray()
            val keyEditor = secureStorage.getPreferences().edit()
            // Base64.DEFAULT output can contain line breaks, which decoding with the same flag
            // accepts.
            keyEditor.putString("PrivateKey_SOLANA", Base64.encodeToString(keyBytes, Base64.DEFAULT))
            keyEditor.apply()
            val indexEditor = secureStorage.getPreferences().edit()
            indexEditor.putInt("Index_SOLANA", index)
            indexEditor.apply()
            walletsSubject.onNext(loadWallets())
            wallet.walletStorage.wasInteractedWithWallet = true
        }
    }
}
