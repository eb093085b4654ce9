/*
 * Stores one trading position per account as a Room row in the positions table and converts it to
 * the domain Position. Rows are keyed by the account's xid together with a numeric id. toModel
 * copies the raw values across and adds display strings produced through the supplied
 * DecimalFormatter.
 */
package com.zalveria.android.feature.position.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.zalveria.android.feature.account.core.data.model.AccountEntity
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.OrderStatus
import com.zalveria.android.model.enums.PositionSide
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.formatter.DecimalFormatter
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import unnamed.formatDecimal
import unnamed.formatPrice
import unnamed.formatSize

/**
 * The composite key lets the same id appear under different accounts. The CASCADE foreign key
 * deletes every position of an account when its AccountEntity row is deleted, and the xid index
 * serves that lookup.
 */
@Keep
@Entity(
    tableName = "positions",
    primaryKeys = ["xid", "id"],
    foreignKeys = [
        ForeignKey(
            entity = AccountEntity::class,
            parentColumns = ["xid"],
            childColumns = ["xid"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index("xid")
    ]
)
/**
 * Room has no built-in mapping for BigDecimal, Date or UUID, so these columns need type converters
 * registered on the database.
 */
data class PositionEntity(
    val xid: UUID,
    val id: Long,
    val positionId: String?,
    val exchangeName: String,
    val exchangeId: String,
    val symbolId: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val status: OrderStatus?,
    val statusName: String?,
    val side: PositionSide?,
    val sideName: String?,
    val openTimestamp: Date?,
    val openTimeFormatted: String?,
    val closeTimestamp: Date?,
    val closeTimeFormatted: String?,
    val price: BigDecimal,
    val pricePrecision: Int?,
    val priceAsset: String,
    val closePrice: BigDecimal?,
    val size: BigDecimal,
    val sizePrecision: Int?,
    val sizeAsset: String,
    val closeSize: BigDecimal?,
    val leverage: BigDecimal,
    val takeProfit: BigDecimal?,
    val stopLoss: BigDecimal?,
    val profitLoss: BigDecimal,
    val profitLossPrecision: Int?,
    val profitLossName: String?,
    val profitLossAsset: String,
    val outdated: Boolean,
    val isXchange: Boolean
) {
    /**
     * Runs inside with(decimalFormatter) so that formatPrice, formatSize and formatDecimal are
     * called with the formatter as receiver. The outdated argument, not the stored outdated
     * column, is what goes into the Position.
     */
    fun toModel(decimalFormatter: DecimalFormatter, outdated: Boolean): Position = with(decimalFormatter) {
        // Only strictly positive results gain a leading plus, so 12.5 gets "+" before its
        // formatted text. Zero and negative values keep the formatter's output unchanged.
        val formattedProfitLoss = formatPrice(profitLoss, profitLossPrecision).let { formattedProfitLoss ->
            if (profitLoss > BigDecimal.ZERO) "+$formattedProfitLoss" else formattedProfitLoss
        }

        // Close price, take profit and stop loss are all formatted with pricePrecision, and close
        // size with sizePrecision. When any of these optional amounts is null, its formatted field
        // is null too. Open and close sizes pass the same BILLION constant and true flag.
        Position(
            xid = xid,
            id = id,
            positionId = positionId,
            instrumentId = InstrumentId(exchange = exchangeId, symbol = symbolId),
            exchangeName = exchangeName,
            symbolTitle = symbolTitle,
            symbolSubtitle = symbolSubtitle,
            status = status,
            statusName = statusName,
            side = side,
            sideName = sideName,
            openTimestamp = openTimestamp,
            openTimeFormatted = openTimeFormatted,
            closeTimestamp = closeTimestamp,
            closeTimeFormatted = closeTimeFormatted,
            price = price,
            pricePrecision = pricePrecision,
            priceAsset = priceAsset,
            priceFormatted = formatPrice(price, pricePrecision),
            closePrice = closePrice,
            closePriceFormatted = closePrice?.run { formatPrice(this, pricePrecision) },
            size = size,
            sizePrecision = sizePrecision,
            sizeAsset = sizeAsset,
            sizeFormatted = formatSize(size, sizePrecision, BigDecimalConst.BILLION, true),
            closeSize = closeSize,
            closeSizeFormatted = closeSize?.run { formatSize(this, sizePrecision, BigDecimalConst.BILLION, true) },
            leverage = leverage,
            leverageFormatted = formatDecimal(leverage),
            takeProfit = takeProfit,
            takeProfitFormatted = takeProfit?.run { formatPrice(this, pricePrecision) },
            stopLoss = stopLoss,
            stopLossFormatted = stopLoss?.run { formatPrice(this, pricePrecision) },
            profitLoss = profitLoss,
            profitLossPrecision = profitLossPrecision,
            profitLossFormatted = formattedProfitLoss,
            profitLossName = profitLossName,
            profitLossAsset = profitLossAsset,
            outdated = outdated,
            isXchange = isXchange,
        )
    }

    /**
     * An empty companion still provides PositionEntity.Companion as a receiver for extension
     * functions.
     */
    companion object
}
