/*
 * Stores one trading order per row in a Room table tied to its account, and turns a row into the
 * list's OrderItem with display strings. A row is identified by account and order id together, so
 * the same id may appear under different accounts. toModel keeps each raw value beside its
 * formatted text and passes the caller's outdated flag through unchanged.
 */
package com.zalveria.android.feature.order.list.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.zalveria.android.feature.account.core.data.model.AccountEntity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderStatus
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.formatter.DecimalFormatter
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import unnamed.OrderItem
import unnamed.formatDecimal
import unnamed.formatSize

/**
 * Rows reference AccountEntity through xid, so inserting an order needs an existing account with
 * that xid, and deleting the account deletes its orders. The index on xid lets lookups by account
 * avoid scanning the whole table.
 */
@Keep
@Entity(
    tableName = "orders",
    primaryKeys = ["xid", "id"],
    foreignKeys = [
        ForeignKey(
            entity = AccountEntity::class,
            parentColumns = ["xid"],
            childColumns = ["xid"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index(value = ["xid"]),
    ],
)
/**
 * In toModel, stopPrice is formatted with pricePrecision because it has no precision of its own.
 * Leverage and total are formatted without a precision, and each nullable number yields null text
 * when absent. Size is non-null, so its text is always built.
 */
data class OrderEntity(
    val xid: UUID,
    // order details
    val id: Long,
    val orderId: String,

    // instrument
    val exchangeId: String,
    val symbolId: String,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,

    // order parameters
    val type: String?,
    val typeName: String?,
    val side: OrderSide?,
    val sideName: String?,
    val leverage: BigDecimal?,
    val status: OrderStatus?,

    val price: BigDecimal?,
    val priceAsset: String?,
    val pricePrecision: Int?,
    val stopPrice: BigDecimal?,

    val size: BigDecimal,
    val sizeAsset: String,
    val sizePrecision: Int?,

    val total: BigDecimal?,
    val totalName: String?,
    val totalAsset: String?,
    val totalPrecision: Int?,

    val time: Date,
    val timeFormatted: String,
) {

    // Builds the list item model, pre-formatting the numeric values for display
    fun toModel(decimalFormatter: DecimalFormatter, outdated: Boolean): OrderItem =
        OrderItem(
            xid,
            id,
            orderId,
            InstrumentId(exchangeId, symbolId),
            exchangeName,
            symbolTitle,
            symbolSubtitle,
            type,
            typeName,
            side,
            sideName,
            leverage,
            leverage?.let { decimalFormatter.formatDecimal(it) },
            status,
            price,
            priceAsset,
            pricePrecision,
            price?.let { decimalFormatter.formatDecimal(it, pricePrecision) },
            stopPrice,
            stopPrice?.let { decimalFormatter.formatDecimal(it, pricePrecision) },
            size,
            sizeAsset,
            sizePrecision,
            decimalFormatter.formatSize(size, sizePrecision, BigDecimalConst.BILLION, true),
            total,
            totalName,
            totalAsset,
            totalPrecision,
            total?.let { decimalFormatter.formatDecimal(it) },
            time,
            timeFormatted,
            outdated,
        )

    /**
     * The companion is empty, but declaring it lets extension functions be written on
     * OrderEntity.Companion.
     */
    companion object
}
