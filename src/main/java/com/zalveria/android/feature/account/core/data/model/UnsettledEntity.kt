/*
 * Room table holding one unsettled balance row for each symbol on each exchange within a wallet,
 * with the four-column primary key ensuring that. The foreign key on (xid, walletId) requires a
 * matching WalletEntity row, and deleting that wallet deletes its rows here too. The index lets
 * lookups by xid avoid a full table scan.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import java.math.BigDecimal
import java.util.UUID

@Keep
@StabilityInferred(parameters = 0)
@Entity(
    tableName = "unsettled_balances",
    primaryKeys = ["xid", "walletId", "exchangeId", "symbolId"],
    indices = [
        Index(value = ["xid"])
    ],
    foreignKeys = [
        ForeignKey(
            entity = WalletEntity::class,
            parentColumns = ["xid", "id"],
            childColumns = ["xid", "walletId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * symbolTitle is the only non-key column that cannot be null, so each row must carry one even
 * though the other fields are optional.
 */
internal data class UnsettledEntity(

    val xid: UUID,

    val walletId: String,

    val exchangeId: String,

    val symbolId: String,

    val exchangeName: String?,

    val symbolTitle: String,

    val symbolSubtitle: String?,

    val baseAsset: String?,

    val baseAmount: BigDecimal?,

    val quoteAsset: String?,

    val quoteAmount: BigDecimal?,

)
