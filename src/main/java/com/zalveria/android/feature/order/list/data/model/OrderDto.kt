/*
 * Turns an order record decoded from JSON by Moshi into an OrderItem for the order list. The
 * generated adapter fills OrderDto from the keys named in @Json. toModel then rejects the record
 * if a field the row needs is absent. Where the exchange or symbol name is absent, it uses the
 * instrument's own values. Each raw number is paired with a display string built by the
 * DecimalFormatter and DateFormatter the caller passes in, along with the UUID stored as xid.
 */
package com.zalveria.android.feature.order.list.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.entities.toModel
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderStatus
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import unnamed.OrderItem
import unnamed.format
import unnamed.formatPrice
import unnamed.formatSize

@Keep
@JsonClass(generateAdapter = true)
data class OrderDto(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "orderID")
    val orderId: String?,
    @Json(name = "instrumentID")
    val instrumentId: InstrumentIdDto?,
    @Json(name = "exchangeName")
    val exchangeName: String?,
    @Json(name = "symbolTitle")
    val symbolTitle: String?,
    @Json(name = "symbolSubtitle")
    val symbolSubtitle: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "typeName")
    val typeName: String?,
    @Json(name = "side")
    val side: OrderSide?,
    @Json(name = "sideName")
    val sideName: String?,
    @Json(name = "leverage")
    val leverage: BigDecimal?,
    @Json(name = "status")
    val status: OrderStatus?,
    @Json(name = "statusName")
    val statusName: String?,
    @Json(name = "price")
    val price: BigDecimal?,
    @Json(name = "priceAsset")
    val priceAsset: String?,
    @Json(name = "pricePrecision")
    val pricePrecision: Int?,
    @Json(name = "stopPrice")
    val stopPrice: BigDecimal?,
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
    @Json(name = "timestamp")
    val time: Date?,
) {
    // Returns null when any required field is missing.
    fun toModel(decimalFormatter: DecimalFormatter, dateFormatter: DateFormatter, xid: UUID): OrderItem? {
        // The instrument is resolved first because its exchange and symbol are the fallbacks
        // below; a null instrumentId drops the whole order.
        val instrumentId = instrumentId?.toModel() ?: return null
        val id = id ?: return null
        val orderId = orderId ?: return null
        // A server-supplied name wins; for example, a null exchangeName shows
        // instrumentId.exchange instead.
        val exchange = exchangeName ?: instrumentId.exchange
        val symbol = symbolTitle ?: instrumentId.symbol
        val type = type
        // These locals shadow the properties, so from here leverage, price, stopPrice and total
        // are formatted strings and the raw BigDecimals are reached through this.
        val leverage = leverage?.run {
            decimalFormatter.format(this)
        }
        // Price and stop price share pricePrecision, and a null value only leaves its string null
        // rather than dropping the order.
        val price = price?.run {
            decimalFormatter.formatPrice(this, pricePrecision)
        }
        val stopPrice = stopPrice?.run {
            decimalFormatter.formatPrice(this, pricePrecision)
        }
        // Unlike price, size and its asset are required, so a missing one returns null.
        val size = size ?: return null
        val sizeAsset = sizeAsset ?: return null
        val sizeValue = decimalFormatter.formatSize(size, sizePrecision, BigDecimalConst.BILLION, true)
        // Total is formatted without a precision, so totalPrecision is only passed through
        // unchanged.
        val total = total?.run { decimalFormatter.formatPrice(this) }
        val time = time ?: return null
        // Date.time is epoch milliseconds, and the row shows just hours and minutes.
        val timeValue = dateFormatter.formatHoursMinutes(time.time)
        // The final unnamed false is positional, so it must stay in the parameter's declared slot
        // after the named arguments.
        return OrderItem(
            xid = xid,
            id = id,
            orderId = orderId,
            instrument = instrumentId,
            exchangeName = exchange,
            symbolTitle = symbol,
            symbolSubtitle = symbolSubtitle,
            type = type,
            typeName = typeName,
            side = side,
            sideName = sideName,
            leverage = this.leverage,
            leverageFormatted = leverage,
            status = status,
            price = this.price,
            priceAsset = priceAsset,
            pricePrecision = pricePrecision,
            priceFormatted = price,
            stopPrice = this.stopPrice,
            stopPriceFormatted = stopPrice,
            size = size,
            sizeAsset = sizeAsset,
            sizePrecision = sizePrecision,
            sizeFormatted = sizeValue,
            total = this.total,
            totalName = totalName,
            totalAsset = totalAsset,
            totalPrecision = totalPrecision,
            totalFormatted = total,
            time = time,
            timeFormatted = timeValue,
            false,
        )
    }
}
