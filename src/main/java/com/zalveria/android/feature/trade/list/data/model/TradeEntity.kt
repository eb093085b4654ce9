/*
 * Defines the Room row for one trade, stored under an account, and turns it into a LedgerEntry.
 * The xid column refers to the xid of AccountEntity with cascading delete, so removing an account
 * row also removes all its trades. The index on xid serves that foreign key. Instrument identity
 * is kept as two flat columns and rebuilt into an InstrumentId only when mapping. toModel needs a
 * DecimalFormatter and builds the formatted price, size and total strings on each call.
 */
package com.zalveria.android.feature.trade.list.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.zalveria.android.feature.account.core.data.model.AccountEntity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderType
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.formatter.DecimalFormatter
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import unnamed.LedgerEntry
import unnamed.formatSize
import unnamed.formatDecimal

/**
 * The primary key is the pair xid and tradeId, so one account can hold a given tradeId only once,
 * while different accounts may reuse it. The id column is not part of that key.
 */
@Keep
@Entity(
    tableName = "trades",
    primaryKeys = ["xid", "tradeId"],
    foreignKeys = [ForeignKey(entity = AccountEntity::class, parentColumns = ["xid"], childColumns = ["xid"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["xid"])]
)
/**
 * The nullable columns for order, type, side, names and fees are copied unchanged into the model.
 * A row without fee data therefore yields a LedgerEntry whose feeRate, feeCost and feeAsset are
 * null.
 */
data class TradeEntity(
    val xid: UUID,
    val id: Long,
    val tradeId: String,
    val orderId: String?,
    val exchangeId: String,
    val symbolId: String,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val type: OrderType?,
    val typeName: String?,
    val side: OrderSide?,
    val sideName: String?,
    val price: BigDecimal,
    val priceAsset: String,
    val pricePrecision: Int,
    val size: BigDecimal,
    val sizeAsset: String,
    val sizePrecision: Int,
    val total: BigDecimal,
    val totalName: String?,
    val totalAsset: String,
    val totalPrecision: Int,
    val feeRate: BigDecimal?,
    val feeCost: BigDecimal?,
    val feeAsset: String?,
    val time: Date,
    val timeFormatted: String
) {
    /**
     * Display strings for price, size and total are built here at mapping time, while
     * timeFormatted is read back as stored. Size is scaled with letter suffixes from a billion
     * upward, and total is formatted with totalPrecision, like price.
     */
    fun toModel(decimalFormatter: DecimalFormatter) = LedgerEntry(
        xid = xid,
        id = id,
        tradeId = tradeId,
        orderId = orderId,
        instrumentId = InstrumentId(
            exchange = exchangeId,
            symbol = symbolId
        ),
        exchangeName = exchangeName,
        symbolTitle = symbolTitle,
        symbolSubtitle = symbolSubtitle,
        type = type,
        typeName = typeName,
        side = side,
        sideName = sideName,
        price = price,
        priceAsset = priceAsset,
        pricePrecision = pricePrecision,
        priceFormatted = decimalFormatter.formatDecimal(price, pricePrecision),
        size = size,
        sizeAsset = sizeAsset,
        sizePrecision = sizePrecision,
        sizeFormatted = decimalFormatter.formatSize(size, sizePrecision, BigDecimalConst.BILLION, true),
        total = total,
        totalName = totalName,
        totalAsset = totalAsset,
        totalPrecision = totalPrecision,
        totalFormatted = decimalFormatter.formatDecimal(total, totalPrecision),
        feeRate = feeRate,
        feeCost = feeCost,
        feeAsset = feeAsset,
        time = time,
        timeFormatted = timeFormatted
    )

    /**
     * The companion declares no members here. Any extension declared on TradeEntity.Companion can
     * be called as TradeEntity.name().
     */
    companion object
}
