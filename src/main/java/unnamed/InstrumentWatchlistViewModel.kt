package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.success
import com.zalveria.android.util.toLiveData
import io.reactivex.Observable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.functions.BiFunction
import java.util.concurrent.atomic.AtomicReference
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.util.log.Logger
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional
import java.util.UUID

/**
 * Exposes a signal as LiveData. It emits whenever the current user or the watchlists emit, after
 * each has produced at least one Success.
 */
class InstrumentWatchlistViewModel(
    val instrumentId: InstrumentId,
    val watchlistsDataRepository: WatchlistSyncRepository,
    userManager: UserManager,
    val instrumentRepository: InstrumentRepository,
    val inAppNotificationStorage: InAppNotificationStorage
) : BaseViewModel() {

    var latestValue: AtomicReference<*>? = null

    /** What the select dialog reports once done (EmptyCreated after a new watchlist). */
    private val events = BehaviorSubject.createDefault(Optional.empty<Any>())

    private var user: UserModel? = null
    private var data: WatchlistsData? = null

    /**
     * The select dialog's rows (AdapterHolder's last case): each watchlist with whether it holds this
     * instrument and its tickers against the user's limit; a full one can only lose the instrument.
     * Paired with the dialog's last event.
     */
    internal val combinedLiveData: LiveData<Pair<List<WatchlistItemSelectUiModel>?, Any?>> =
        Observable.combineLatest(userManager.userResource.success(),
            Observable.fromPublisher(watchlistsDataRepository.watchlistsObservable.toFlowable(BackpressureStrategy.LATEST)),
            events,
            Function3 { model: UserModel?, watchlists: WatchlistsData, event: Optional<Any> ->
                user = model
                data = watchlists
                val limit = model?.limits?.tickers ?: 0
                val items = watchlists.watchlists.map { list ->
                    val containsInstrument = list.tickers.any { it.instrumentId == instrumentId }
                    WatchlistItemSelectUiModel(list.id, list.name, list.tickers.size < limit || containsInstrument,
                        containsInstrument, "${list.tickers.size}/$limit")
                }
                Pair<List<WatchlistItemSelectUiModel>?, Any?>(items, event.orElse(null))
            }).toLiveData()

    /** How many watchlists the user's plan allows (none before the user is known). */
    val watchlistsLimit: Int get() = user?.limits?.watchlists ?: 0

    /** The select dialog's actions: a watchlist toggled for this instrument, a new watchlist named. */
    fun dispatch(action: Any) {
        val all = data ?: return
        when (action) {
            is ToggleWatchlistSelectionAction -> {
                val item = action.item
                if (!item.availableForChange) return
                val list = all.watchlists.firstOrNull { it.id == item.id } ?: return
                if (item.hasTicker) {
                    save(all, list.copy(tickers = list.tickers.filterNot { it.instrumentId == instrumentId }), 1)
                } else {
                    disposables.add(instrumentRepository.loadInstrument(instrumentId).subscribe({ snapshot ->
                        val current = data ?: all
                        val latest = current.watchlists.firstOrNull { it.id == list.id } ?: return@subscribe
                        val ticker = WatchlistTickerData(instrumentId, list.id, snapshot.exchangeName, snapshot.symbolTitle, snapshot.symbolSubtitle)
                        save(current, latest.copy(tickers = latest.tickers + ticker), 2)
                    }, { Logger.e(it) }))
                }
            }
            is CreateWatchlistAction -> {
                // A new watchlist past the user's limit is not made.
                if (all.watchlists.size >= watchlistsLimit) return
                val created = WatchlistData(UUID.randomUUID(), action.name, tickers = emptyList())
                WatchlistsChangeHandler(this, 0)(all.copy(watchlists = all.watchlists + created))
                events.onNext(Optional.of(EmptyCreated))
            }
        }
    }

    private fun save(all: WatchlistsData, list: WatchlistData, kind: Int) {
        data = all.copy(watchlists = all.watchlists.map { if (it.id == list.id) list else it })
        WatchlistsChangeHandler(this, kind)(data!!)
    }

    /** The user's watchlists, each selected when it holds this instrument (the instrument screen's star). */
    val watchlists: LiveData<WatchlistSelection> =
        Observable.fromPublisher(watchlistsDataRepository.watchlistsObservable.toFlowable(BackpressureStrategy.LATEST))
            .map { data ->
                WatchlistSelection(data.watchlists.map { list ->
                    WatchlistSelectionItem(list.id, list.tickers.any { it.instrumentId == instrumentId })
                })
            }
            .toLiveData()
}

/** The watchlists as the instrument screen reads them. */
class WatchlistSelection(val items: List<WatchlistSelectionItem>)

/** A watchlist, selected when it holds the instrument. */
class WatchlistSelectionItem(val id: java.util.UUID, val isSelected: Boolean)
