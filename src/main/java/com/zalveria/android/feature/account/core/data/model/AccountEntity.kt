/*
 * Room row for the "accounts" table, keyed by xid. The keys map and the string lists are stored
 * through the two listed type converters. @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ExchangeType
import com.zalveria.android.util.room.StringListTypeConverter
import com.zalveria.android.util.room.StringMapTypeConverter
import unnamed.WalletProvider
import java.util.UUID

@Keep
@Entity(tableName = "accounts")
@TypeConverters(
        value = [StringMapTypeConverter::class, StringListTypeConverter::class]
)
data class AccountEntity(
        @PrimaryKey
        val xid: UUID,
        val name: String,
        val exchangeId: String,
        val exchangeName: String,
        val keys: Map<String, String>,
        val tradingFeatures: List<String>,
        val pinned: Boolean,
        val color: Color?,
        val type: ExchangeType,
        val operationalExchanges: List<String>,
        val isLocal: Boolean,
        val walletProvider: WalletProvider?
)
