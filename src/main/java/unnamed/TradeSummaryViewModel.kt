package unnamed

import androidx.lifecycle.LiveData

import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.toLiveData

import io.reactivex.rxjava3.kotlin.Observables

import java.util.UUID

class TradeSummaryViewModel(
	exchangeId: String,
	instrument: String?,
	tabListId: UUID?,
	tradeRepository: TradeRepository,
	private val dateFormatter: DateFormatter
) : BaseViewModel2() {

	val tradeSummary: LiveData<TradeSummaryResults>

	init {
		// Trades are read and compared on the io scheduler, so repeated identical emissions never
		// reach the combiner.
		val tradeObservable = tradeRepository.observeTradeData(exchangeId, tabListId, instrument)
			.io()
			.distinctUntilChanged()
			.io()
			.distinctUntilChanged()
		val differObservable = updates
			.io()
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
}
