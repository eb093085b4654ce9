/*
 * Stores at most one balance row per account in the balances table. xid is both the primary key
 * and a foreign key to the account's xid, and deleting the account row removes its balance through
 * the cascade.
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
    tableName = "balances",
    primaryKeys = ["xid"],
    foreignKeys = [
        ForeignKey(
            entity = AccountEntity::class,
            parentColumns = ["xid"],
            childColumns = ["xid"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("xid")]
)
data class BalanceEntity(
    val xid: UUID,
    val exchangeId: String,
    val tradingFee: BigDecimal?,
    val targetCurrency: String?,
    val updatedAtMillis: Long,
    val total: BigDecimal?
)
