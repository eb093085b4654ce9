package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalveria.android.model.ExchangeTradeModel
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.Trades
import com.zalveria.android.model.entities.toTrades
import com.zalveria.android.model.toExchangeTradeModel
import com.zalveria.android.network.websocket.polling.event.TradesRequest
import com.zalveria.android.network.websocket.polling.event.TradesResponse
import com.zalveria.android.ui.xtrades.LoadingState
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.core.parameter.parametersOf

/**
 * The last trades of an instrument (ExchangeTradesFragment, parametersOf(instrumentId)): the trades of
 * trd_req, then the "trds" pushes of the instrument's subscription folded in (Trades.plus), newest
 * first, as formatted rows. This is not ui/xtrades/ExchangeTradesViewModel, another version's view
 * model on the exchange library's trades.
 */
class ExchangeTradesViewModel(
    val instrumentId: InstrumentId,
    private val requestService: RequestService,
    private val subscriptionSource: TradesSubscriptionSource,
    private val dateFormatter: DateFormatter,
    private val decimalFormatter: DecimalFormatter,
) : ViewModel() {

    private val subscription = TradesSubscription(instrumentId.exchange, instrumentId.symbol)

    /** What runs while the screen is resumed; the screen clears it when paused. */
    val disposables = CompositeDisposable()

    val tradesData = MutableLiveData<List<ExchangeTradeModel>>()
    val loadingState = MutableLiveData<LoadingState>()

    private var feed: Disposable? = null

    /** The trades after each change: the requested ones first, then with each push applied. */
    private val updates: Observable<Trades> =
        requestService.send(TradesRequest(instrumentId.exchange, instrumentId.symbol))
            .map { (it as TradesResponse).toTrades() ?: Trades(instrumentId, emptyList(), emptyList(), null) }
            .toObservable()
            .concatWith(
                subscriptionSource.updates
                    .filter { (subscribed, _) -> subscribed == subscription }
                    .concatMapIterable { (subscribed, response) -> listOfNotNull(Trades.createFrom(subscribed, response)) }
                    // The subscription is sent once its pushes are listened to, and taken back when no one listens.
                    .doOnSubscribe { subscriptionSource.subscribe(listOf(subscription)) }
                    .doOnDispose { subscriptionSource.unsubscribe(listOf(subscription)) }
            )
            .scan { current, update -> (current + update).takeLimitedSize() }

    /** Asked on every scroll and list: follows the trades unless it already does. */
    fun loadTrades(instrumentId: InstrumentId, screen: Analytics.Screen) {
        updateTradesLastId()
    }

    /** Follows the trades from the last ones the server holds until the screen pauses. */
    @Synchronized
    fun updateTradesLastId() {
        if (feed?.isDisposed == false) return
        if (tradesData.value == null) loadingState.postValue(LoadingState.Loading)
        feed = updates
            .map { rows(it) }
            .subscribeBy(onError = { Logger.w(it); loadingState.postValue(LoadingState.Error) }) {
                tradesData.postValue(it)
                loadingState.postValue(LoadingState.Loaded)
            }
            .also { disposables.add(it) }
    }

    /** Rows alternate by position, all formatted with the precision of the finest value shown. */
    private fun rows(trades: Trades): List<ExchangeTradeModel> {
        val models = trades.trades.mapIndexed { index, trade -> trade.toExchangeTradeModel(index % 2 == 0) }
        val pricePrecision = models.maxOfOrNull { it.price.stripTrailingZeros().scale() }?.coerceAtLeast(0) ?: 0
        val sizePrecision = models.maxOfOrNull { it.size.stripTrailingZeros().scale() }?.coerceAtLeast(0) ?: 0
        val totalPrecision = models.maxOfOrNull { decimalFormatter.calcValuePrecision(it.total, pricePrecision) } ?: 0
        return models.onEach { it.format(dateFormatter, decimalFormatter, pricePrecision, sizePrecision, totalPrecision) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
