package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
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

    /**
     * The balance of the wallet on [chain], as the server reports it for the wallet's address
     * (getChainAccountBalancesReq); asked again whenever the stored wallets change.
     */
    fun getWalletBalance(chain: Chain): Observable<ChainBalance>

    /**
     * The chain explorers of the remote wallet data ("walletData": `explorers["SOLANA"]`) with the
     * explorer the user keeps (WalletStorage.selectedExplorer; empty: ask every time); emits again
     * when the kept one changes.
     */
    fun getExplorers(): Observable<ExplorerSelection>

    /** Keeps [explorerId] as the explorer that links open in ("do not show this again"). */
    fun setExplorerId(explorerId: String)
}
