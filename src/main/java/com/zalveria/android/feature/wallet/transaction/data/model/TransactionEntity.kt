/*
 * Defines the Room row for a wallet transaction, keyed by the pair xid and id, so the same id may
 * occur under different xid values.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Entity
import androidx.room.Index
import java.util.UUID

/**
 * The xid index supports lookups that filter on xid alone.
 */
@Keep
@Entity(
    tableName = "wallet_transactions",
    primaryKeys = ["xid", "id"],
    indices = [Index("xid")]
)
@StabilityInferred(parameters = 0)
data class TransactionEntity(
    val xid: UUID,
    val id: String,
    val title: String?,
    val description: String?,
    val type: String?,
    val time: Long,
    val timeFormatted: String,
    val status: String?
)
