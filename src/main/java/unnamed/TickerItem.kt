package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.formatter.RichTextMethod
import java.math.BigDecimal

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
    val timeframe: WatchlistTimeframe = WatchlistTimeframe.D1,
    val precision: Int? = null,
    val rising: Boolean? = null,
    val disabled: Boolean = false,
    val icon: String? = null,
    val chart: WatchlistTickerChartSpec? = null,
    val promo: Boolean = false,
    val isBalanceVisible: Boolean = false,
    val primaryLabel: String? = null,
    val primaryValue: String? = null,
    val secondaryLabel: String? = null,
    val secondaryValue: String? = null,
    val tertiaryLabel: String? = null,
    val tertiaryValue: String? = null,
    val lastPrice: BigDecimal? = null,
) : WatchlistAdapterItem() {

    /** The ticker's id in the watchlist, as the selection hands it to the view model. */
    val id: InstrumentId get() = instrumentId

    val exchangeName: String get() = exchange?.toString() ?: ""
    val symbolTitle: String get() = title.toString()
    val symbolSubtitle: String? get() = subtitle.toString().ifEmpty { null }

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
        timeframe = ticker.timeframe,
        precision = ticker.pxPrecision,
        rising = change?.isGrowth,
        isBalanceVisible = ticker.isBalanceVisible,
        lastPrice = ticker.currentPrice,
    )
}
