package unnamed

import io.reactivex.Completable
import okio.ByteString

/**
 * The wallet repository: what the wallet screens keep of a wallet. Koin hands it to
 * WalletSeedHolder, SeedphraseViewModel, WalletLockViewModel and the settings screen.
 */
interface ExplorerStateHolder {

    /**
     * Keeps [privateKey], the key of account [index] of the seed phrase, in the wallet's encrypted
     * storage as the wallet's key on [chain].
     */
    fun importPrivateKey(privateKey: ByteString, chain: Chain, index: Int): Completable
}
