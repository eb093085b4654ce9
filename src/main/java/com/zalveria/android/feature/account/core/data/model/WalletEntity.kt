/*
 * Stores a wallet row in the Room table "wallets", keyed by the pair of xid and id, with a
 * nullable name and total.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import java.math.BigDecimal
import java.util.UUID

/**
 * Each xid must match an xid in BalanceEntity's table. Deleting that parent row also deletes its
 * wallets, and the index on xid serves this lookup.
 */
@Entity(
    tableName = "wallets",
    primaryKeys = ["xid", "id"],
    foreignKeys = [
        ForeignKey(
            entity = BalanceEntity::class,
            parentColumns = ["xid"],
            childColumns = ["xid"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
    indices = [Index(value = ["xid"])],
)
@Keep
data class WalletEntity(
    val xid: UUID,
    val id: String,
    val name: String?,
    val total: BigDecimal?,
)
