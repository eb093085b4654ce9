package unnamed

import android.util.Log
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import okio.ByteString.Companion.toByteString

class WalletRepository(val walletSecureStorage: WalletPreferences) {

    /**
     * Starts empty so subscribers get a list right away, before the background load finishes.
     */
    val walletsSubject = BehaviorSubject.createDefault<List<SolanaWallet>>(emptyList())

    companion object {
        // The chain argument is ignored, so every chain reads and writes the same Solana key.
        @JvmStatic
        fun privateKeyKey(chain: Chain): String = "PrivateKey_SOLANA"
    }

    /**
     * Wallets load off the calling thread; a failure is only logged and the subject stays empty.
     */
    init {
        Single
                .fromCallable { loadWallets() }
                .subscribeOn(Schedulers2.background)
                .subscribe({ walletsSubject.onNext(it) }, { Log.e("WalletRepository", "loading wallets failed", it) })
    }

    fun loadSolanaWallet(): SolanaWallet? {
        val chain = Chain.Solana
        val privateKey = walletSecureStorage.decodeValue("PrivateKey_SOLANA")
        val index = walletSecureStorage.getPreferences().getInt("Index_SOLANA", -1)
        // An index of -1 means no index is stored, and the wallet counts as missing.
        if (privateKey != null && index != -1) {
            val privateKeyBytes = privateKey.toByteString()
            val publicKey = KeyPairDeriver(privateKey).derive().publicKey
            val publicKeyBytes = publicKey.toByteString()
            return SolanaWallet(privateKeyBytes, publicKeyBytes, chain, index)
        }
        return null
    }

    fun loadWallets(): ArrayList<SolanaWallet> {
        val wallets = arrayListOf<SolanaWallet>()
        for (chain in Chain.values()) {
            var privateKey: ByteArray? = null
            var index = -1
            try {
                // A storage failure is logged and that chain is skipped rather than aborting the
                // whole load.
                privateKey = walletSecureStorage.decodeValue(privateKeyKey(chain))
                index = walletSecureStorage.getPreferences().getInt("Index_SOLANA", -1)
            } catch (e: Exception) {
                Log.e("WalletRepository", "reading the key failed", e)
            }
            if (privateKey == null || index == -1) {
                continue
            }
            val privateKeyBytes = privateKey.toByteString()
            val publicKey = KeyPairDeriver(privateKey).derive().publicKey
            val publicKeyBytes = publicKey.toByteString()
            wallets.add(SolanaWallet(privateKeyBytes, publicKeyBytes, chain, index))
        }

        return wallets
    }

    /**
     * Removes the keys once per chain; the keys are the same each time, so later passes change
     * nothing.
     */
    fun clearWallets() {
        for (chain in Chain.values()) {
            walletSecureStorage.removeValue(privateKeyKey(chain))
            walletSecureStorage.removeValue("Index_SOLANA")
        }
        walletsSubject.onNext(emptyList())
    }
}
