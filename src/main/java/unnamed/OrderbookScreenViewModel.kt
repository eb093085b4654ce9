package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.OrderbookSnapshot
import com.zalveria.android.model.entities.OrderbookUpdateModel
import com.zalveria.android.model.entities.toOrderbookSnapshot
import com.zalveria.android.network.websocket.polling.event.OrderBookRequest
import com.zalveria.android.network.websocket.polling.event.OrderBookResponse
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * The order book screen's data (OrderbookFragment, parametersOf(instrumentId, xid)): the full book of
 * orb_req, then the "orb" pushes of the instrument's subscription, full or incremental, folded into
 * one book (OrderbookUpdateModel.plus). This is not the chart loop that unnamed/OrderbookViewModel.kt
 * holds under the same name.
 */
class OrderbookViewModel(
    val instrumentId: InstrumentId,
    private val requestService: RequestService,
    val subscriptionSource: OrderbookSubscriptionSource,
) : ViewModel() {

    private val subscription = OrderbookSubscription(exchange = instrumentId.exchange, symbol = instrumentId.symbol)

    /** What runs while the screen is resumed; the screen clears it when paused. */
    val disposableHolder = CompositeDisposable()

    val book = MutableLiveData<OrderbookUpdateModel>()

    /** The book after each change: the requested one first, then with each push applied. */
    val updates: Observable<OrderbookUpdateModel> =
        requestService.send(OrderBookRequest(instrumentId.exchange, instrumentId.symbol))
            .cast(OrderBookResponse::class.java)
            .map { OrderbookUpdateModel(instrumentId, snapshot = it.orderBook?.toOrderbookSnapshot() ?: OrderbookSnapshot()) }
            .toObservable()
            .concatWith(
                subscriptionSource.updates
                    .filter { (subscribed, _) -> subscribed == subscription }
                    .map { (subscribed, response) -> OrderbookUpdateModel.createFrom(subscribed, response) }
                    // The subscription is sent once its pushes are listened to, and taken back when no one listens.
                    .doOnSubscribe { subscriptionSource.subscribe(listOf(subscription)) }
                    .doOnDispose { subscriptionSource.unsubscribe(listOf(subscription)) }
            )
            .scan { current, update -> current + update }

    /** Follows the book into [book] until the holder is cleared. */
    fun resume() {
        updates
            .subscribeBy(onError = { Logger.w(it) }) { book.postValue(it) }
            .addTo(disposableHolder)
    }

    override fun onCleared() {
        super.onCleared()
        disposableHolder.dispose()
    }
}
