/*
 * Maps one position record from JSON into the domain Position used by the app. Moshi fills
 * PositionDto through a generated adapter, with each property bound to its JSON key by @Json.
 * toModel then converts it, pairing raw numbers and timestamps with display text built by the
 * supplied DecimalFormatter and DateFormatter. Conversion yields null, never a partial Position,
 * when profitLoss, the instrument, price, priceAsset, size, sizeAsset, leverage or profitLossAsset
 * is missing.
 */
package com.zalveria.android.feature.position.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.toModel
import com.zalveria.android.model.enums.OrderStatus
import com.zalveria.android.model.enums.PositionSide
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import unnamed.formatDecimal
import unnamed.formatPrice
import unnamed.formatSize
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

@Keep
@JsonClass(generateAdapter = true)
public data class PositionDto(
    @Json(name = "id") public val id: Long,
    @Json(name = "positionID") public val positionId: String?,
    @Json(name = "instrumentID") public val instrumentId: InstrumentIdDto,
    @Json(name = "exchangeName") public val exchangeName: String?,
    @Json(name = "symbolName") public val symbolName: String?,
    @Json(name = "symbolTitle") public val symbolTitle: String?,
    @Json(name = "symbolSubtitle") public val symbolSubtitle: String?,
    @Json(name = "status") public val status: OrderStatus?,
    @Json(name = "statusName") public val statusName: String?,
    @Json(name = "side") public val side: PositionSide?,
    @Json(name = "sideName") public val sideName: String?,
    @Json(name = "openTimestamp") public val openTimestamp: Date?,
    @Json(name = "closeTimestamp") public val closeTimestamp: Date?,
    @Json(name = "price") public val price: BigDecimal?,
    @Json(name = "closePrice") public val closePrice: BigDecimal?,
    @Json(name = "size") public val size: BigDecimal?,
    @Json(name = "closeSize") public val closeSize: BigDecimal?,
    @Json(name = "leverage") public val leverage: BigDecimal?,
    @Json(name = "takeProfit") public val takeProfit: BigDecimal?,
    @Json(name = "stopLoss") public val stopLoss: BigDecimal?,
    @Json(name = "profitLoss") public val profitLoss: BigDecimal?,
    @Json(name = "profitLossName") public val profitLossName: String?,
    @Json(name = "sizePrecision") public val sizePrecision: Int?,
    @Json(name = "pricePrecision") public val pricePrecision: Int?,
    @Json(name = "profitLossPrecision") public val profitLossPrecision: Int?,
    @Json(name = "sizeAsset") public val sizeAsset: String?,
    @Json(name = "priceAsset") public val priceAsset: String?,
    @Json(name = "profitLossAsset") public val profitLossAsset: String?
) {

    // xid is supplied by the caller and is not read from the JSON, so it is not tied to the
    // record's own id or positionId.
    public fun toModel(decimalFormatter: DecimalFormatter, dateFormatter: DateFormatter, xid: UUID): Position? {
        // mandatory not-null
        val profitLossValue = profitLoss ?: return null
        // A null precision is passed through as is; how it is rounded is left to
        // formatPrice.
        val profitLossFormatted = decimalFormatter.formatPrice(profitLossValue, profitLossPrecision)
        // The comparison uses BigDecimal compareTo, so 0.00 counts as zero and gets no plus sign.
        // Only a strictly positive value such as 12.5 becomes "+" followed by its formatted text.
        val formattedWithPlus =
            if (profitLossValue > BigDecimal.ZERO) {
                "+$profitLossFormatted"
            } else {
                // Zero and negative values keep the formatter's text unchanged.
                profitLossFormatted
            }

        // A null from the instrument conversion drops the whole position. This check runs after
        // the profit/loss formatting, so that work is done even when the result is discarded.
        val instrument: InstrumentId = instrumentId.toModel() ?: return null
        // Arguments are evaluated in order, so any ?: return null stops the call partway through
        // the list and no Position is built. After the checks on price, size and leverage, the
        // formatter calls that follow can use these values as non-null. closePrice, takeProfit and
        // stopLoss have no precision of their own and are formatted with pricePrecision. When
        // exchangeName or symbolTitle is absent, it falls back to the instrument's exchange or
        // symbol.
        return Position(
            xid = xid,
            id = id,
            positionId = positionId,
            instrumentId = instrument,
            exchangeName = exchangeName ?: instrument.exchange,
            symbolTitle = symbolTitle ?: instrument.symbol,
            symbolSubtitle = symbolSubtitle,
            status = status,
            statusName = statusName,
            side = side,
            sideName = sideName,
            openTimestamp = openTimestamp,
            openTimeFormatted = openTimestamp?.let { dateFormatter.formatDateTime(it.time) },
            closeTimestamp = closeTimestamp,
            closeTimeFormatted = closeTimestamp?.let { dateFormatter.formatDateTime(it.time) },
            price = price ?: return null,
            pricePrecision = pricePrecision,
            priceAsset = priceAsset ?: return null,
            priceFormatted = decimalFormatter.formatPrice(price, pricePrecision),
            closePrice = closePrice,
            closePriceFormatted = closePrice?.let { decimalFormatter.formatPrice(it, pricePrecision) },
            size = size ?: return null,
            sizePrecision = sizePrecision,
            sizeAsset = sizeAsset ?: return null,
            sizeFormatted = decimalFormatter.formatSize(size, sizePrecision, BigDecimalConst.BILLION, true),
            closeSize = closeSize,
            closeSizeFormatted = closeSize?.let {
                // The close size uses the same precision, threshold and flag as the open size, so
                // the two are formatted alike.
                decimalFormatter.formatSize(it, sizePrecision, BigDecimalConst.BILLION, true)
            },
            leverage = leverage ?: return null,
            leverageFormatted = decimalFormatter.formatDecimal(leverage),
            takeProfit = takeProfit,
            takeProfitFormatted = takeProfit?.let { decimalFormatter.formatPrice(it, pricePrecision) },
            stopLoss = stopLoss,
            stopLossFormatted = stopLoss?.let { decimalFormatter.formatPrice(it, pricePrecision) },
            profitLoss = profitLossValue,
            profitLossPrecision = profitLossPrecision,
            profitLossFormatted = formattedWithPlus,
            profitLossName = profitLossName,
            profitLossAsset = profitLossAsset ?: return null,
            false,
            false
        )
    }
}
