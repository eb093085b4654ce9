package unnamed

import androidx.lifecycle.LiveData

import com.zalveria.android.feature.trade.list.data.model.TradeDto
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.mapData
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.toLiveData

import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.UUID

class TradeSummaryViewModel(
	exchangeId: String,
	instrument: String?,
	tabListId: UUID?,
	tradeRepository: TradeRepository,
	private val dateFormatter: DateFormatter
) : BaseViewModel2() {

	/** The list's search: whether it is open and what it looks for. */
	private val updates = BehaviorSubject.createDefault(TradeSearch(false, null))

	val tradeSummary: LiveData<Resource<TradesData>>

	init {
		// Trades are read and compared on the io scheduler, so repeated identical emissions never
		// reach the combiner.
		val tradeObservable = tradeRepository.observeTradeData(exchangeId, requireNotNull(tabListId), instrument)
			.subscribeOn(Schedulers.io())
			.distinctUntilChanged()
		val differObservable = updates
			.subscribeOn(Schedulers.io())
			.distinctUntilChanged()

		// combineLatest emits only after both sources have emitted once, then on every change of
		// either.
		tradeSummary = Observables.combineLatest(
			tradeObservable,
			differObservable
		) { trades, update ->
			formatTradeSummaryResults(trades, update)
		}.toLiveData()
	}

	fun setSearchExpanded(expanded: Boolean) {
		updates.onNext(TradeSearch(expanded, if (expanded) updates.value?.query else null))
	}

	fun setSearchQuery(query: String?) {
		updates.onNext(TradeSearch(updates.value?.expanded ?: false, query))
	}

	fun loadTrades(instrumentId: InstrumentId, screen: Analytics.Screen) {
		trackInstrumentScreen(instrumentId, screen)
	}

	/** The trades the search lets through: a blank query lets all through, else a match of the symbol. */
	private fun formatTradeSummaryResults(trades: Resource<List<TradeDto>>, search: TradeSearch): Resource<TradesData> =
		trades.mapData { list ->
			val query = search.query?.trim().orEmpty()
			val shown = if (query.isEmpty()) list else list.filter { trade ->
				listOfNotNull(trade.symbolTitle, trade.symbolName, trade.instrumentId.symbol).any { it.contains(query, ignoreCase = true) }
			}
			TradesData(shown, list.size, search.expanded, search.query)
		}

	private data class TradeSearch(val expanded: Boolean, val query: String?)
}

/** The trades list as the screen shows it: the trades, how many there are in all, and the search. */
data class TradesData(
	val trades: List<TradeDto>,
	val count: Int,
	val searchExpanded: Boolean,
	val query: String?,
)
