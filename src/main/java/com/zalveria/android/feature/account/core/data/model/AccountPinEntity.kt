/*
 * Room row for "account_pin". Its primary key is exchangeId, so there is at most one row, and one
 * xid, per exchange.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Keep
@Entity(tableName = "account_pin")
data class AccountPinEntity(
        val xid: UUID,
        @PrimaryKey
        val exchangeId: String,
)
