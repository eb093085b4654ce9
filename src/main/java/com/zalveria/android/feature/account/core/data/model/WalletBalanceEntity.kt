/*
 * Stores one balance row per wallet and balance ID in Room, linked to its parent WalletEntity
 * through the shared xid and walletId columns, so deleting that wallet also deletes its balances.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import java.math.BigDecimal
import java.util.UUID
import unnamed.VerificationStatus

/**
 * The composite key lets the same balanceId appear under different wallets or xids. An insert
 * needs an existing WalletEntity whose xid and id match this row's xid and walletId.
 */
@Keep
@Entity(
    tableName = "wallet_balances",
    primaryKeys = ["xid", "walletId", "balanceId"],
    foreignKeys = [
        ForeignKey(
            entity = WalletEntity::class,
            parentColumns = ["xid", "id"],
            childColumns = ["xid", "walletId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index(value = ["xid"])],
)
/**
 * Every amount is nullable, so an absent figure is stored as null rather than zero; each target
 * field mirrors the current field of the same name.
 */
public data class WalletBalanceEntity(
    val xid: UUID,
    val walletId: String,
    val assetId: String,
    val balanceId: String,
    val asset: String,
    val description: String,
    val closeable: Boolean,
    val verification: VerificationStatus?,
    val total: BigDecimal?,
    val available: BigDecimal?,
    val frozen: BigDecimal?,
    val loaned: BigDecimal?,
    val borrowed: BigDecimal?,
    val withdrawing: BigDecimal?,
    val depositing: BigDecimal?,
    val unsettled: BigDecimal?,
    val targetTotal: BigDecimal?,
    val targetAvailable: BigDecimal?,
    val targetFrozen: BigDecimal?,
    val targetLoaned: BigDecimal?,
    val targetBorrowed: BigDecimal?,
    val targetWithdrawing: BigDecimal?,
    val targetDepositing: BigDecimal?,
    val targetUnsettled: BigDecimal?,
)
