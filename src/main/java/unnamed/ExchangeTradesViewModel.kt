package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.Trades
import com.zalveria.android.model.entities.toTrades
import com.zalveria.android.network.websocket.polling.event.TradesRequest
import com.zalveria.android.network.websocket.polling.event.TradesResponse
import com.zalveria.android.ui.xtrades.ExchangeTrade
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * The market trades screen's data (ExchangeTradesFragment, parametersOf(instrumentId)): the trades of
 * trd_req, then the "trds" pushes of the instrument's subscription (a full list, or the trades added
 * since), newest first and at most 500, as the list's rows.
 */
class ExchangeTradesViewModel(
    val instrumentId: InstrumentId,
    private val requestService: RequestService,
    private val subscriptionSource: TradesSubscriptionSource,
    private val decimalFormatter: DecimalFormatter,
    private val dateFormatter: DateFormatter,
) : ViewModel() {

    private val subscription = TradesSubscription(instrumentId.exchange, instrumentId.symbol)

    /** What runs while the screen is resumed; the screen clears it when paused. */
    val disposables = CompositeDisposable()

    val tradesData = MutableLiveData<List<ExchangeTrade>>()

    /** The trades after each change: the requested ones first, then with each push applied. */
    val updates: Observable<Trades> =
        requestService.send(TradesRequest(instrumentId.exchange, instrumentId.symbol))
            .cast(TradesResponse::class.java)
            .map { it.toTrades() ?: Trades(instrumentId, emptyList(), emptyList(), null) }
            .toObservable()
            .concatWith(
                subscriptionSource.updates
                    .filter { (subscribed, _) -> subscribed == subscription }
                    .concatMapIterable { (subscribed, response) -> listOfNotNull(Trades.createFrom(subscribed, response)) }
                    .doOnSubscribe { subscriptionSource.subscribe(listOf(subscription)) }
                    .doOnDispose { subscriptionSource.unsubscribe(listOf(subscription)) }
            )
            .scan { current, update -> (current + update).takeLimitedSize() }

    /** Follows the trades into [tradesData] (the screen resumed) unless they are followed already. */
    fun updateTradesLastId() {
        if (disposables.size() > 0) return
        updates
            .map(::rows)
            .subscribeBy(onError = { Logger.w(it) }) { tradesData.postValue(it) }
            .addTo(disposables)
    }

    /** The list asks for its trades (shown, or scrolled): they are followed from now on. */
    fun loadTrades(instrumentId: InstrumentId, screen: Analytics.Screen) {
        updateTradesLastId()
    }

    private fun rows(trades: Trades): List<ExchangeTrade> {
        val priceScale = trades.trades.maxOfOrNull { it.price.stripTrailingZeros().scale() }?.coerceAtLeast(0) ?: 0
        val sizeScale = trades.trades.maxOfOrNull { it.size.stripTrailingZeros().scale() }?.coerceAtLeast(0) ?: 0
        return trades.trades.map { trade ->
            ExchangeTrade(
                id = (trade.tradeId ?: "${trade.time}${trade.price}${trade.size}").hashCode().toLong(),
                side = trade.side,
                timeText = trade.time?.let { dateFormatter.formatHoursMinutesSeconds(it) } ?: "",
                priceText = decimalFormatter.format(trade.price, priceScale),
                amountText = decimalFormatter.format(trade.size, sizeScale),
                totalText = decimalFormatter.format(trade.total, priceScale),
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
