/*
 * Turns a limit order and optional instrument metadata into a Funding display model. It returns
 * null when the order has no timestamp or limit price, or when the price cannot be formatted. When
 * instrument precisions are present, they set the scale of quantity and price with half-even
 * rounding.
 */
package unnamed

import com.zalveria.android.feature.position.domain.model.Funding
import com.zalveria.android.model.enums.PositionSide
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

import org.knowm.xchange.dto.trade.LimitOrder

fun LimitOrder.toFunding(
    dateFormatter: DateFormatter,
    decimalFormatter: DecimalFormatter,
    xid: UUID,
    exchangeId: String,
    symbolId: String,
    instrument: InstrumentSnapshotModel?
): Funding? {
    if (timestamp == null) return null
    val date = dateFormatter.formatDateTime(timestamp.time)
    val side = PositionSide.fromXchangeOrderType(type)
    val quantity = instrument?.let { tradableAmount.setScale(it.lotPrecision, RoundingMode.HALF_EVEN) } ?: tradableAmount
    // The text is formatted from the absolute value of the unscaled amount, not from the scaled
    // quantity.
    val quantityText = decimalFormatter.formatUsdt(tradableAmount.abs(), instrument?.lotPrecision, BigDecimalConst.BILLION, true)
    val lastPrice = limitPrice?.let { limitPrice ->
        instrument?.let { limitPrice.setScale(it.pxPrecision, RoundingMode.HALF_EVEN) } ?: limitPrice
    }
    if (limitPrice == null) return null
    // A null result from formatPx here aborts the mapping, whereas a null or unformattable total
    // only leaves pnlText null.
    val lastPriceText = decimalFormatter.formatPx(limitPrice, instrument?.pxPrecision) ?: return null
    // Positive totals get an explicit "+" sign
    val pnlText = total?.let { total ->
        decimalFormatter.formatPx(total)?.let { if (total > BigDecimal.ZERO) "+$it" else it }
    }

    // The symbol joins the base and counter codes directly, so BTC and USDT give BTCUSDT. The
    // currency falls back from txCurrency to secondCurName and then to the counter symbol.
    return Funding(
        xid,
        id,
        exchangeId,
        currencyPair.base.currencyCode + currencyPair.counter.currencyCode,
        instrument?.exchangeName ?: exchangeId,
        instrument?.symbolTitle ?: symbolId,
        instrument?.symbolSubtitle,
        timestamp,
        date,
        quantity,
        quantityText,
        side,
        lastPrice,
        lastPriceText,
        total,
        pnlText,
        instrument?.txCurrency ?: instrument?.secondCurName ?: currencyPair.counter.symbol
    )
}
