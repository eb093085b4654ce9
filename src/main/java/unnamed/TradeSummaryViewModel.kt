package unnamed

import androidx.lifecycle.LiveData

import com.zalveria.android.feature.trade.list.data.model.TradeDto
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.mapData
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.common.Entity
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import java.time.ZoneId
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
	private val dateFormatter: DateFormatter,
	private val decimalFormatter: DecimalFormatter,
) : ActionStateViewModel() {

	private val xid = requireNotNull(tabListId)

	/** Whether the list is in selection mode, and the ids of the trades selected in it. */
	private var selectionMode = false
	private val selectedIds = mutableSetOf<Long>()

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

	fun setSelectionMode(isInMode: Boolean) {
		selectionMode = isInMode
	}

	fun clearSelection() {
		selectedIds.clear()
	}

	/** A tapped trade is selected, or unselected, while the list is in selection mode. */
	fun selectTrade(trade: LedgerEntry) {
		if (selectionMode && !selectedIds.remove(trade.id)) selectedIds.add(trade.id)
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
			TradesData(shown, list.size, search.expanded, search.query, rows(shown, trades))
		}

	/**
	 * The list's rows (ObserverFunctionL case 12): the count row, then each day's header and its
	 * trades, newest day first.
	 */
	private fun rows(trades: List<TradeDto>, resource: Resource<*>): List<ListRow> {
		val entries = trades.mapNotNull { it.toModel(decimalFormatter, dateFormatter, xid) }
		if (entries.isEmpty()) return emptyList()
		val rows = ArrayList<ListRow>()
		rows.add(SizeItem(entries.size, entries, isLoading = resource is Loading, error = (resource as? Failure)?.throwable))
		val days = with(Entity) { entries.sortedByDescending { it.time }.groupByStartOfDay { it.time.time } }
		for ((day, byDay) in days) {
			val time = day.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
			rows.add(DateItem(dateFormatter.formatDateWithWeekdayShort(time), byDay))
			byDay.forEach { rows.add(AlertRow(it)) }
		}
		return rows
	}

	private data class TradeSearch(val expanded: Boolean, val query: String?)
}

/** The trades list as the screen shows it: the trades, how many there are in all, and the search. */
data class TradesData(
	val trades: List<TradeDto>,
	val count: Int,
	val searchExpanded: Boolean,
	val query: String?,
	val items: List<ListRow> = emptyList(),
)
