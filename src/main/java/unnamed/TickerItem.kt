package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.formatter.RichTextMethod

/**
 * A ticker card of a watchlist page: the instrument's names and its live price, change over the
 * watchlist's timeframe, high, low and volume as the decimal setting writes them (null while not
 * loaded).
 */
data class TickerItem(
    val instrumentId: InstrumentId,
    val title: CharSequence,
    val subtitle: CharSequence,
    val exchange: CharSequence?,
    val color: Color?,
    val price: CharSequence?,
    val change: CharSequence?,
    val high: CharSequence?,
    val low: CharSequence?,
    val volume: CharSequence?,
) : WatchlistAdapterItem() {

    /** The ticker's id in the watchlist, as the selection hands it to the view model. */
    val id: InstrumentId get() = instrumentId

    override fun itemId(): Long = instrumentId.hashCode().toLong()

    override fun viewType(): Int = 2
}

/** The ticker's card: the price with the instrument's precision, the rest from the selected timeframe's change. */
fun toItem(decimalFormatter: DecimalFormatter, ticker: WatchlistTicker): TickerItem {
    val change = ticker.selectedPriceChange
    return TickerItem(
        instrumentId = ticker.instrumentId,
        title = ticker.symbolTitle,
        subtitle = ticker.symbolSubtitle ?: ticker.exchangeName,
        exchange = ticker.exchangeName,
        color = ticker.color,
        price = ticker.currentPrice?.let { decimalFormatter.formatShrinkZeros(it, ticker.pxPrecision) },
        change = change?.changePercent?.let { decimalFormatter.formatChangePercent(it) },
        high = change?.high?.let { decimalFormatter.formatShrinkZeros(it, ticker.pxPrecision) },
        low = change?.low?.let { decimalFormatter.formatShrinkZeros(it, ticker.pxPrecision) },
        volume = change?.volume?.let { decimalFormatter.formatShortened(it, allowGrouping = true, richTextMethod = RichTextMethod.Spannable) },
    )
}
