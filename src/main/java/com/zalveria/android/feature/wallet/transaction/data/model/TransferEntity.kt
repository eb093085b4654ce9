/*
 * Stores one asset transfer of a wallet transaction as a Room row in the
 * wallet_transaction_transfers table.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.math.BigDecimal
import java.util.UUID

/**
 * The pair (xid, txid) must match an existing TransactionEntity row's (xid, id). Deleting that
 * transaction deletes its transfers, and both columns are indexed.
 */
@Entity(
    tableName = "wallet_transaction_transfers",
    foreignKeys = [
        ForeignKey(
            entity = TransactionEntity::class,
            parentColumns = ["xid", "id"],
            childColumns = ["xid", "txid"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
@Keep
data class TransferEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(index = true) val xid: UUID,
    @ColumnInfo(index = true) val txid: String,
    val asset: String,
    val amount: BigDecimal,
    val from: String?,
    val to: String?,
    val type: String?,
)
