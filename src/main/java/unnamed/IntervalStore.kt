package unnamed

import com.zalveria.android.feature.widget.data.dto.WidgetDto
import com.zalveria.android.model.enums.Color
import io.reactivex.Maybe
import io.reactivex.Single
import timber.log.Timber
import java.io.IOException
import java.util.Date

/**
 * The widgets' repository: each widget's settings and last prices as [widgetPrefsStore] keeps
 * them, refreshed from the ticker endpoint ([tickerApi]).
 */
class IntervalStore(
    val widgetPrefsStore: WidgetPrefsStore,
    val tickerApi: ApiService,
) {

    /** The stored widget, or empty when it was never configured or can't be read. */
    fun getWidget(widgetId: Int): Maybe<WidgetDto> = Maybe.fromCallable {
        try {
            widgetPrefsStore.loadWidget(widgetId)
        } catch (e: IOException) {
            Timber.e("Unreadable widget $widgetId")
            null
        }
    }

    fun saveWidget(widgetId: Int, widget: WidgetDto): Unit = widgetPrefsStore.saveWidget(widgetId, widget)

    /** The widgets' update interval, one for all of them; every 15 minutes until one is saved. */
    var updateInterval: IntervalValue
        get() = widgetPrefsStore.preferences.getInt("UPDATE_INTERVAL", IntervalValue.EVERY_15MIN.value)
            .let { minutes -> IntervalValue.entries.firstOrNull { it.value == minutes } ?: IntervalValue.EVERY_15MIN }
        set(interval) = widgetPrefsStore.preferences.edit().putInt("UPDATE_INTERVAL", interval.value).apply()

    /**
     * Fetches the ticker of the widget's instrument and stores the widget with its prices and the
     * update time. A failed fetch keeps the stored widget as it was.
     */
    fun refreshWidget(widgetId: Int): Maybe<WidgetDto> = getWidget(widgetId).flatMapSingleElement { widget ->
        val instrumentId = widget.instrumentId
        tickerApi.getTicker(instrumentId.exchange, instrumentId.symbol)
            .map { ticker ->
                // Display settings come from the stored widget. Time and market fields are replaced.
                widget.copy(
                    updatedAt = System.currentTimeMillis(),
                    price = ticker.price,
                    open = ticker.open,
                    bid = ticker.bid,
                    ask = ticker.ask,
                    volume = ticker.volume,
                    high = ticker.high,
                    low = ticker.low,
                )
            }
            .doOnSuccess { saveWidget(widgetId, it) }
            .onErrorResumeNext { e: Throwable ->
                Timber.e("Ticker of widget $widgetId failed: $e")
                Single.just(widget)
            }
    }

    /** What the widget shows of the stored [widget]. */
    fun toWidgetState(widgetId: Int, widget: WidgetDto): ExchangeLogoSource = ExchangeLogoSource(
        widgetId = widgetId,
        action = widget.instrumentId,
        exchange = widget.exchangeName,
        title = widget.symbolTitle ?: widget.symbolName,
        subtitle = widget.symbolSubtitle,
        decimalScale = widget.pxPrecision,
        hasBackground = widget.backgroundEnabled ?: false,
        backgroundColor = widget.backgroundColor ?: Color.Black,
        backgroundAlpha = widget.backgroundAlphaPercent ?: 100,
        updatedAt = widget.updatedAt?.let(::Date),
        price = widget.price,
        change24h = widget.open,
        bid = widget.bid,
        ask = widget.ask,
        volume24h = widget.volume,
        high = widget.high,
        low = widget.low,
    )
}
