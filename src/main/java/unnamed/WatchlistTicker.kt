/*
 * Immutable state for one watchlist row: instrument, titles, tag and colors, three currencies with
 * their amounts, current price, price change data, timeframe, loading flag, precisions and wallet
 * ids.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import java.math.BigDecimal

data class WatchlistTicker(
    val instrumentId: InstrumentId,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val isBalanceVisible: Boolean,
    val tag: WatchlistTag?,
    val color: Color?,
    val accountColor: Color?,
    val txCurrency: String?,
    val firstCurrency: String?,
    val secondCurrency: String?,
    val txCurrencyAmount: BigDecimal?,
    val firstCurrencyAmount: BigDecimal?,
    val secondCurrencyAmount: BigDecimal?,
    val currentPrice: BigDecimal?,
    val priceChanges: Map<*, *>,
    val timeframe: WatchlistTimeframe,
    val selectedPriceChange: InstrumentChangeModel?,
    val isPriceLoadingInProgress: Boolean?,
    val pxPrecision: Int?,
    val lotPrecision: Int?,
    val walletIds: List<*>,
) {
    /**
     * Both flags read the single tag: FeaturedPersistent makes each true, so a ticker can be
     * persistent and featured at once, while a null tag makes both false.
     */
    val isPersistent: Boolean
        get() = tag == WatchlistTag.Persistent || tag == WatchlistTag.FeaturedPersistent
    val isFeatured: Boolean
        get() = tag == WatchlistTag.Featured || tag == WatchlistTag.FeaturedPersistent
}
