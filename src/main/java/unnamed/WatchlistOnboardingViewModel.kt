/*
 * Backs watchlist onboarding by combining the instruments stream with the user's watchlists into
 * LiveData for the screen. It also turns a tap on an instrument into adding it to, or removing it
 * from, the target watchlist. The watchlists stream caches the latest WatchlistsData, and
 * addToWatchlist does nothing until that cache is filled. Each edit copies the target watchlist,
 * swaps the copy into the list at the same index through the companion helpers, and saves the
 * result through the repository.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.model.entities.InstrumentId
import io.reactivex.rxjava3.core.BackpressureStrategy
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.util.extensions.removeFirst
import com.zalveria.android.util.toLiveData
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

class WatchlistOnboardingViewModel(
    val watchlistsDataRepository: WatchlistSyncRepository,
    onboardingRepository: OnboardingFlowState,
    val instrumentRepository: InstrumentRepository
) : BaseViewModel() {

    /** The user's watchlists as last seen, which a pick changes. */
    private var watchlists: WatchlistsData? = null

    /**
     * The instruments with the watchlist that picks go into. Emits only after both the instruments
     * and the watchlists have arrived, then on every later change of either.
     */
    val watchlistLiveData: LiveData<Pair<List<AlertParams>, List<WatchlistData>>> = Observable.combineLatest(
        (onboardingRepository as OnboardingInstrumentRepository).instrumentsObservable,
        Observable.fromPublisher(watchlistsDataRepository.watchlistsObservable.toFlowable(BackpressureStrategy.LATEST))
            .doOnNext { watchlists = it }
            .map { listOf(it.target()) },
        BiFunction<
                List<AlertParams>,
                List<WatchlistData>,
                Pair<List<AlertParams>, List<WatchlistData>>
        > { currency, source -> Pair(currency, source) }
    ).toLiveData()

    var watchlistId: UUID? = null
    var tickerId: UUID? = null
    var pendingRequest: AtomicReference<Any?>? = null

    /**
     * A tap on an instrument row: the instrument goes into the user's current watchlist (the first
     * when none is current; a user without watchlists gets their default one), or out of it when it is
     * there already. The watchlists are saved and uploaded.
     */
    fun addToWatchlist(params: AlertParams) {
        // Stops until the watchlists stream has delivered data, or when the row has no snapshot;
        // the snapshot is required even for removal, though only adding uses it.
        val data = watchlists ?: return
        val snapshot = params.snapshot ?: return
        val list = data.target()
        // With no stored watchlists, target() gives defaultWatchlist, so lists becomes [default]
        // and position is 0.
        val lists = data.watchlists.ifEmpty { listOf(list) }.toMutableList()
        val position = lists.indexOf(list)
        if (list.tickers.any { it.instrumentId == params.instrumentId }) {
            removeTicker(lists, list, params.instrumentId, position)
        } else {
            addTicker(lists, list, params.instrumentId, list.id, snapshot, position)
        }
        // An existing current id is kept; only when none was set does the edited list become
        // current.
        watchlists = data.copy(current = data.current ?: list.id, watchlists = lists)
        watchlistsDataRepository.saveWatchlists(watchlists!!, true)
    }

    /**
     * Resolution order: this view model's watchlistId, then the stored current id, then the first
     * watchlist, then defaultWatchlist.
     */
    private fun WatchlistsData.target(): WatchlistData =
        watchlists.firstOrNull { it.id == (watchlistId ?: current) } ?: watchlists.firstOrNull() ?: defaultWatchlist

    companion object {
        fun addTicker(
            tickers: MutableList<WatchlistData>,
            data: WatchlistData,
            instrumentId: InstrumentId,
            tickerId: UUID,
            snapshot: InstrumentSnapshotModel,
            position: Int
        ) {
            // Adding an instrument already on the list leaves the list unchanged.
            if (data.tickers.none { it.instrumentId == instrumentId }) {
                val newTickers = data.tickers.toMutableList()
                // The ticker's watchlistId is the tickerId argument, which addToWatchlist passes
                // as the list's own id.
                val newTicker = WatchlistTickerData(
                    instrumentId = instrumentId,
                    watchlistId = tickerId,
                    exchangeName = snapshot.exchangeName,
                    symbolTitle = snapshot.symbolTitle,
                    symbolSubtitle = snapshot.symbolSubtitle
                )
                newTickers.add(newTicker)

                val newData = data.copy(tickers = newTickers)

                // Replacing by index keeps the order of the watchlists; position must be a valid
                // index, or removeAt throws.
                tickers.removeAt(position)
                tickers.add(position, newData)
            }
        }

        fun removeTicker(
            tickers: MutableList<WatchlistData>,
            data: WatchlistData,
            instrumentId: InstrumentId,
            position: Int
        ) {
            val newTickers = data.tickers.toMutableList()
            newTickers.removeFirst { it.instrumentId == instrumentId }
            val newData = data.copy(tickers = newTickers)

            // Same in-place swap as addTicker, so a removal also keeps the list's slot.
            tickers.removeAt(position)
            tickers.add(position, newData)
        }
    }
}
