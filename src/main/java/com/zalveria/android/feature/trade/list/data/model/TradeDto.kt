/*
 * Holds one trade record as parsed from JSON by a generated Moshi adapter and turns it into a
 * display-ready LedgerEntry. Moshi fills the constructor from the annotated keys. toModel then
 * resolves the instrument, checks the fields the entry needs, and adds formatted price, size,
 * total and time strings using the formatters passed in. Any missing required value makes the
 * whole conversion return null rather than a partial entry.
 */
package com.zalveria.android.feature.trade.list.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.entities.toModel
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderType
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import unnamed.LedgerEntry
import unnamed.formatSize
import unnamed.formatDecimal

/**
 * Moshi's codegen adapter rejects JSON where the non-null id or instrumentId is absent or null.
 * Every other property is nullable, so a missing key there only surfaces later, in toModel.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TradeDto(
    @Json(name = "id")
    val id: Long,
    @Json(name = "tradeID")
    val orderId: String?,
    @Json(name = "orderID")
    val positionId: String?,
    @Json(name = "instrumentID")
    val instrumentId: InstrumentIdDto,
    @Json(name = "exchangeName")
    val exchangeName: String?,
    @Json(name = "symbolName")
    val symbolName: String?,
    @Json(name = "symbolTitle")
    val symbolTitle: String?,
    @Json(name = "symbolSubtitle")
    val symbolSubtitle: String?,
    @Json(name = "type")
    val type: OrderType?,
    @Json(name = "typeName")
    val typeName: String?,
    @Json(name = "side")
    val side: OrderSide?,
    @Json(name = "sideName")
    val sideName: String?,
    @Json(name = "price")
    val price: BigDecimal?,
    @Json(name = "priceAsset")
    val priceAsset: String?,
    @Json(name = "pricePrecision")
    val pricePrecision: Int?,
    @Json(name = "size")
    val size: BigDecimal?,
    @Json(name = "sizeAsset")
    val sizeAsset: String?,
    @Json(name = "sizePrecision")
    val sizePrecision: Int?,
    @Json(name = "total")
    val total: BigDecimal?,
    @Json(name = "totalName")
    val totalName: String?,
    @Json(name = "totalAsset")
    val totalAsset: String?,
    @Json(name = "totalPrecision")
    val totalPrecision: Int?,
    @Json(name = "feeRate")
    val feeRate: BigDecimal?,
    @Json(name = "feeCost")
    val feeCost: BigDecimal?,
    @Json(name = "feeAsset")
    val feeAsset: String?,
    @Json(name = "timestamp")
    val time: Date?,
) {

    // Returns null when the instrument or any required trade field is missing.
    fun toModel(decimalFormatter: DecimalFormatter, dateFormatter: DateFormatter, xid: UUID): LedgerEntry? {
        // An instrument that cannot be converted drops the whole entry before anything else is
        // read, because the name fallbacks and LedgerEntry itself need the resolved instrument.
        val instrument = instrumentId.toModel() ?: return null
        // Arguments are evaluated in order, and each `?: return null` stops the conversion at the
        // first missing required field. For example, a null price returns null even when size,
        // total and time are present. After each check the property is smart-cast to non-null,
        // which is why the formatted argument can follow its raw value. Moving priceFormatted
        // above price would leave price nullable and fail to compile. exchangeName and symbolTitle
        // fall back to the instrument's exchange and symbol. timeFormatted receives the Date's
        // epoch milliseconds.
        return LedgerEntry(
            xid = xid,
            id = id,
            orderId = orderId,
            positionId = positionId,
            instrumentId = instrument,
            exchangeName = exchangeName ?: instrument.exchange,
            symbolTitle = symbolTitle ?: instrument.symbol,
            symbolSubtitle = symbolSubtitle,
            type = type,
            typeName = typeName,
            side = side,
            sideName = sideName,
            price = price ?: return null,
            priceAsset = priceAsset ?: return null,
            pricePrecision = pricePrecision ?: return null,
            priceFormatted = decimalFormatter.formatDecimal(price, pricePrecision),
            size = size ?: return null,
            sizeAsset = sizeAsset ?: return null,
            sizePrecision = sizePrecision ?: return null,
            sizeFormatted = decimalFormatter.formatSize(size, sizePrecision, BigDecimalConst.BILLION, true),
            total = total ?: return null,
            totalName = totalName,
            totalAsset = totalAsset ?: return null,
            totalPrecision = totalPrecision ?: return null,
            totalFormatted = decimalFormatter.formatDecimal(total, totalPrecision),
            feeRate = feeRate,
            feeCost = feeCost,
            feeAsset = feeAsset,
            time = time ?: return null,
            timeFormatted = dateFormatter.formatHoursMinutes(time.time),
        )
    }
}
