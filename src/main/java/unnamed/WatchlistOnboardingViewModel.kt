package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.success
import com.zalveria.android.util.extensions.removeFirst
import com.zalveria.android.util.toLiveData
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

class WatchlistOnboardingViewModel(
    val watchlistsDataRepository: WatchlistInteractor,
    onboardingRepository: OnboardingFlowState,
    val instrumentRepository: InstrumentRepository
) : BaseViewModel() {
    /**
     * Emits only after both the instruments and a successful watchlists value have arrived, then
     * on every later change of either.
     */
    val watchlistLiveData: LiveData<Pair<List<Instrument>, List<WatchlistData>>> = Observable.combineLatest(
        (onboardingRepository as OnboardingFlowStateImpl).instrumentsObservable,
        watchlistsDataRepository.watchlistsObservable.success(),
        BiFunction<
                List<Instrument>,
                List<WatchlistData>,
                Pair<List<Instrument>, List<WatchlistData>>
        > { currency, source -> Pair(currency, source) }
    ).toLiveData()

    var watchlistId: UUID? = null
    var tickerId: UUID? = null
    var pendingRequest: AtomicReference<Any?>? = null

    companion object {
        fun addTicker(
            tickers: MutableList<WatchlistData>,
            data: WatchlistData,
            instrumentId: InstrumentId,
            tickerId: UUID,
            snapshot: InstrumentSnapshot,
            position: Int
        ) {
            // Adding is skipped when the instrument is already present, so duplicates never appear
            // and the list is left untouched.
            if (data.tickers.none { it.instrumentId == instrumentId }) {
                val newTickers = data.tickers.toMutableList()
                val newTicker = WatchlistTickerData(
                    instrumentId = instrumentId,
                    tickerId = tickerId,
                    exchangeName = snapshot.exchangeName,
                    symbolTitle = snapshot.symbolTitle,
                    symbolSubtitle = snapshot.symbolSubtitle
                )
                newTickers.add(newTicker)

                // A copy is built instead of mutating data, so the original WatchlistData keeps
                // its old ticker list.
                val newData = data.copy(tickers = newTickers)

                // Replaces the entry in place; position must be a valid index in tickers,
                // otherwise removeAt throws.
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
            // Only the first matching ticker is dropped; if none matches, an unchanged copy still
            // replaces the entry.
            newTickers.removeFirst { it.instrumentId == instrumentId }
            val newData = data.copy(tickers = newTickers)

            // Same in-place replacement as addTicker, keeping the order of the other watchlists.
            tickers.removeAt(position)
            tickers.add(position, newData)
        }
    }
}
