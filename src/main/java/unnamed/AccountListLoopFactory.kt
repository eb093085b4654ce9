package unnamed

import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.rx3.RxMobius
import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.android.util.mobius.AppMobiusLoopFactory
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.combineLatest
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Builds the account list loop from the watchlists, the advert setting and the signed-in user's
 * premium flag.
 */
class AccountListLoopFactory @Inject constructor(
    private val watchlistsDataRepository: WatchlistSyncRepository,
    private val userManager: UserManager,
    private val advertRepository: AdvertProvider,
    private val balanceStorage: BalanceStorage,
    private val effectHandlerFactory: AccountListEffectHandler.Factory,
) : AppMobiusLoopFactory<AccountListModel, AccountListEvent, AccountListEffect>() {

    override fun builder(): MobiusLoop.Builder<AccountListModel, AccountListEvent, AccountListEffect> {
        // Watchlists and advert config are moved to the io scheduler before combining, so the
        // combiner and the balance read run off the caller's thread.
        return RxMobius.loop(
            AccountListUpdate(),
            effectHandlerFactory.create(),
        ).eventSource(
            Observables
                .combineLatest(
                    watchlistsDataRepository.watchlists.observeOn(Schedulers.io()),
                    advertRepository.updatedConfig
                        .map { it.isEnabled }
                        .toObservable()
                        .startWithItem(false)
                        .observeOn(Schedulers.io()),
                ) { watchlists: Collection<Watchlist>, advert: Boolean ->
                    Triple(
                        watchlists.toList().sortedBy { it.timestamp },
                        if (watchlists.isEmpty()) advert else true,
                        balanceStorage.selectedAsset,
                    )
                }
                .combineLatest(userManager.signedInUser) { source, premium: Boolean -> source to premium }
                .distinctUntilChanged()
                .map<AccountListEvent> { (source, premium) ->
                    val (watchlists, advert, selectedAsset) = source
                    // Non-empty watchlists, sorted by timestamp, go to the local source. The stub
                    // is shown only to non-premium users when adverts are enabled.
                    if (watchlists.firstOrNull() != null) {
                        AccountListEvent.OnLocalRecordsSource(
                            watchlists = watchlists,
                            isPremiumUser = premium,
                            selectedAsset = selectedAsset,
                            remoteRecordStub = !premium && advert,
                        )
                    } else {
                        // With no watchlists, the remote source is used and links are always
                        // visible.
                        AccountListEvent.OnRemoteRecordsSource(watchlists = watchlists, isLinksVisible = true)
                    }
                }
                .toEventSource(),
        ).logger(AccountListLogger)
    }
}
