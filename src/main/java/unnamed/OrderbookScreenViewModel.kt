package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.zalveria.android.model.OrderbookLevelType
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.OrderbookSnapshot
import com.zalveria.android.model.entities.OrderbookSnapshotLevel
import com.zalveria.android.model.entities.OrderbookUpdateModel
import com.zalveria.android.model.entities.toOrderbookSnapshot
import com.zalveria.android.network.websocket.polling.event.OrderBookRequest
import com.zalveria.android.network.websocket.polling.event.OrderBookResponse
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.math.BigDecimal
import java.math.MathContext
import org.koin.core.parameter.parametersOf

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
    /** The order book's settings (what taps do, the bars, the depth, the columns). */
    val preferences: OrderbookDisplaySettings,
    private val decimalFormatter: DecimalFormatter,
) : ViewModel() {

    private val subscription = OrderbookSubData(exchange = instrumentId.exchange, symbol = instrumentId.symbol)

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

    /**
     * The book as the screen's rows: the asks from the highest price down to the best, the spread,
     * then the bids from the best down; at most the settings' depth on each side.
     */
    val data: LiveData<ArrayList<IndexedItem>> = book.map { rows(it.snapshot) }

    private fun rows(snapshot: OrderbookSnapshot): ArrayList<IndexedItem> {
        val asks = snapshot.asks.sortedBy { it.price }.take(preferences.maxDepth)
        val bids = snapshot.bids.sortedByDescending { it.price }.take(preferences.maxDepth)
        val levels = asks + bids
        val priceScale = levels.maxOfOrNull { it.price.stripTrailingZeros().scale() }?.coerceAtLeast(0) ?: 0
        val sizeScale = levels.maxOfOrNull { it.size.stripTrailingZeros().scale() }?.coerceAtLeast(0) ?: 0
        val maxSize = levels.maxOfOrNull { it.size } ?: BigDecimal.ONE
        // The sums of the sizes run from the spread outwards on each side.
        val askSums = asks.runningFold(BigDecimal.ZERO) { sum, level -> sum + level.size }.drop(1)
        val bidSums = bids.runningFold(BigDecimal.ZERO) { sum, level -> sum + level.size }.drop(1)
        val maxSum = maxOf(askSums.lastOrNull() ?: BigDecimal.ZERO, bidSums.lastOrNull() ?: BigDecimal.ZERO)
            .takeIf { it.signum() > 0 } ?: BigDecimal.ONE
        val rows = ArrayList<IndexedItem>()
        var previous: OrderbookLevel? = null
        fun add(type: OrderbookLevelType, level: OrderbookSnapshotLevel, sum: BigDecimal) {
            val row = OrderbookLevel(
                type, rows.size,
                level.price, decimalFormatter.format(level.price, priceScale),
                level.size, decimalFormatter.format(level.size, sizeScale),
                level.total, decimalFormatter.format(level.total, priceScale),
                sum, decimalFormatter.format(sum, sizeScale),
                level.size.divide(maxSize, MathContext.DECIMAL64).toFloat(),
                sum.divide(maxSum, MathContext.DECIMAL64).toFloat(),
                previous, false,
            )
            rows += row
            previous = row
        }
        asks.indices.reversed().forEach { add(OrderbookLevelType.Ask, asks[it], askSums[it]) }
        val bestAsk = asks.firstOrNull()?.price
        val bestBid = bids.firstOrNull()?.price
        val spread = if (bestAsk != null && bestBid != null) bestAsk - bestBid else null
        rows += OrderbookSpreadModel(
            rows.size, spread, spread?.let { decimalFormatter.format(it, priceScale) },
            spread?.takeIf { bestAsk!!.signum() > 0 }?.let {
                decimalFormatter.format(it.multiply(BigDecimal(100)).divide(bestAsk, MathContext.DECIMAL64), 2)
            },
        )
        previous = null
        bids.indices.forEach { add(OrderbookLevelType.Bid, bids[it], bidSums[it]) }
        return rows
    }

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
