/*
 * Stores funding records as a Room table and maps each row to the Funding domain model. Each row
 * belongs to an account through xid, and the cascading foreign key deletes the account's rows with
 * it. toModel copies the stored fields and adds formatted volume, price and profit-loss strings
 * built with the supplied DecimalFormatter.
 */
package com.zalveria.android.feature.position.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

import com.zalveria.android.feature.account.core.data.model.AccountEntity
import com.zalveria.android.feature.position.domain.model.Funding
import com.zalveria.android.model.enums.PositionSide
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.formatter.DecimalFormatter

import java.math.BigDecimal
import java.util.Date
import java.util.UUID

import unnamed.formatDecimal
import unnamed.formatSize

/**
 * Rows are distinct only if one of the seven key columns differs, so two fills matching on all of
 * them would collide. xid is indexed because it is the foreign-key column.
 */
@Keep
@Entity(
    tableName = "fundings",
    primaryKeys = [
        "xid",
        "orderId",
        "exchangeId",
        "symbolId",
        "price",
        "volume",
        "side",
    ],
    indices = [
        Index("xid"),
    ],
    foreignKeys = [
        ForeignKey(
            entity = AccountEntity::class,
            parentColumns = ["xid"],
            childColumns = ["xid"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
data class FundingEntity(
    val xid: UUID,
    val orderId: String,
    val exchangeId: String,
    val symbolId: String,
    var exchangeName: String,
    var symbolTitle: String,
    var symbolSubtitle: String?,
    val time: Date,
    var dateFormatted: String,
    val volume: BigDecimal,
    val side: PositionSide,
    val price: BigDecimal,
    val profitLoss: BigDecimal?,
    var profitLossCurrency: String?,
) {

    companion object

    /**
     * Volume is formatted from its absolute value at its own scale, so a sign is not carried into
     * volumeFormatted. Price keeps its stored scale. Profit-loss is formatted without an explicit
     * scale and stays null when profitLoss is null.
     */
    fun toModel(
        decimalFormatter: DecimalFormatter,
    ) = Funding(
        xid = xid,
        orderId = orderId,
        exchangeId = exchangeId,
        exchangeName = exchangeName,
        symbolId = symbolId,
        symbolTitle = symbolTitle,
        symbolSubtitle = symbolSubtitle,
        time = time,
        dateFormatted = dateFormatted,
        volume = volume,
        volumeFormatted = decimalFormatter.formatSize(
            volume.abs(),
            volume.scale(),
            BigDecimalConst.BILLION,
            true,
        ),
        side = side,
        price = price,
        priceFormatted = decimalFormatter.formatDecimal(price, price.scale()),
        profitLoss = profitLoss,
        profitLossFormatted = profitLoss?.let { decimalFormatter.formatDecimal(it) },
        profitLossCurrency = profitLossCurrency,
    )
}
