package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.success
import com.zalveria.android.util.toLiveData
import io.reactivex.Observable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.functions.BiFunction
import java.util.concurrent.atomic.AtomicReference

/**
 * Exposes a signal as LiveData. It emits whenever the current user or the watchlists emit, after
 * each has produced at least one Success.
 */
class InstrumentWatchlistViewModel(
    private val instrumentId: InstrumentId,
    val watchlistsDataRepository: WatchlistSyncRepository,
    userManager: UserManager,
    private val instrumentRepository: InstrumentRepository,
    val inAppNotificationStorage: InAppNotificationStorage
) : BaseViewModel() {

    var latestValue: AtomicReference<*>? = null

    /**
     * combineLatest waits for one value from each source. The combiner discards both values, so
     * every emission is Unit.
     */
    val combinedLiveData = Observable.combineLatest(userManager.userResource.success(),
        Observable.fromPublisher(watchlistsDataRepository.watchlistsObservable.toFlowable(BackpressureStrategy.LATEST)),
        BiFunction { _, _ ->
        }).toLiveData()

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
