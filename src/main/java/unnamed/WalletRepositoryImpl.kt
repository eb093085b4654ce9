package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.zalveria.android.data.repository.model.WalletDataDto
import com.zalveria.android.feature.wallet.data.WalletStorage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Implementation of the [WalletRepository] interface.
 *
 * @param walletLocalRepository The local repository for managing wallet data.
 * @param seedPhraseRepository The repository for managing seed phrases.
 * @param signRequestManager The manager for handling sign requests.
 * @param walletStorage The storage for wallet-related data.
 * @param remoteConfig The remote configuration for wallet settings.
 * @param moshi The Moshi instance for JSON serialization and deserialization.
 */
internal class WalletRepositoryImpl(
    private val walletLocalRepository: WalletDataSource,
    private val seedPhraseRepository: SeedPhraseDataSource,
    private val signRequestManager: WalletActionHandler,
    private val walletStorage: WalletStorage,
    remoteConfig: RemoteConfig,
    moshi: Moshi,
) : WalletRepository {

    /**
     * Adapter for serializing and deserializing [WalletDataDto].
     */
    private val walletAdapter: JsonAdapter<WalletDataDto> = moshi.adapter(WalletDataDto::class.java)

    /**
     * A [BehaviorSubject] that emits the currently selected explorer ID.
     */
    private val explorerSubject = BehaviorSubject.createDefault(walletStorage.selectedExplorer)

    /**
     * A [Single] that emits the wallet data from the remote configuration.
     */
    private val walletsObservable =
        remoteConfig.walletsConfig()
            .subscribeOn(Schedulers.io())
            .map { remoteWallets ->
                val currentTime = System.currentTimeMillis()
                // Keeps only wallets added less than EXPIRY_MILLIS ago; with the 5-day window, a
                // wallet added 6 days ago is dropped and one added 4 days ago stays.
                val recentWallets = remoteWallets.filter { remoteWallet ->
                    currentTime - remoteWallet.addedAt < EXPIRY_MILLIS
                }.map { remoteWallet ->
                    WalletDataDto(
                        id = remoteWallet.address,
                        name = remoteWallet.name,
                        remoteWallet.address,
                        remoteWallet.description,
                        remoteWallet.logoUrl,
                        remoteWallet.primaryTitle,
                        remoteWallet.prefixIcon,
                        getCurrentChains().map { TokenDto(it.id, it.logoUrl, it.address, it.isNative) },
                        remoteWallet.walletUrl,
                        remoteWallet.enabled
                    )
                }
                // Comparing with true drops wallets whose enabled flag is false or null, so only
                // explicitly enabled wallets reach getWallets.
                recentWallets.filter {
                    it.enabled == true
                }
            }

    /**
     * Retrieves a [Single] that emits the wallet data.
     *
     * @return A [Single] that emits the wallet data.
     */
    override fun getWallets(): Single<List<WalletData>> =
        walletsObservable
            .map { wallets ->
                wallets.map { wallet ->
                    WalletData(
                        id = wallet.id,
                        name = wallet.name,
                        address = wallet.address,
                        description = wallet.description.orEmpty(),
                        logoUrl = wallet.logoUrl,
                        badge = wallet.primaryTitle,
                        invertIconColor = wallet.prefixIcon.orFalse(),
                        tokens = wallet.tokens.map { Token(it.id, it.logoUrl, it.address, it.isNative) },
                        deepLink = wallet.walletUrl,
                        enabled = wallet.enabled
                    )
                }
            }

    /**
     * Sets the explorer ID.
     *
     * @param explorerId The explorer ID.
     */
    override fun setExplorerId(explorerId: String) {
        // The subject is updated before storage, so subscribers see the new ID even if persisting
        // it lags; storage seeds the subject on the next construction.
        explorerSubject.onNext(explorerId)
        walletStorage.selectedExplorer = explorerId
    }

    /**
     * Observes the currently selected explorer ID.
     *
     * @return An [Observable] that emits only when the value changes.
     */
    override fun observeSelectedExplorer(): Observable<String> = explorerSubject
        .distinctUntilChanged()

    /**
     * EXPIRY_MILLIS is 5 days, that is 432,000,000 ms.
     */
    companion object {

        /**
         * The expiry time for wallet data in milliseconds.
         */
        private val EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(5)
    }
}
