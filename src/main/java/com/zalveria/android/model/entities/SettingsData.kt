/*
 * Holds the user's persisted settings, serialized with Moshi: a format version, a session id
 * generated per instance unless one is supplied, sort choices for instrument search, balances and
 * alerts, and an optional support id.
 */
package com.zalveria.android.model.entities

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.InstrumentSearchSort

import java.util.UUID

import unnamed.AlertSort
import unnamed.SortOrder

@Keep
@JsonClass(generateAdapter = true)
data class SettingsData(
    val version: Int = SETTINGS_DATA_VERSION,
    val userSessionId: UUID = UUID.randomUUID(),
    val instrumentSearchSort: InstrumentSearchSort = InstrumentSearchSort.SymbolExchange,
    val balanceSort: SortOrder = SortOrder.TargetAmountDesc,
    val alertSort: AlertSort = AlertSort.DEFAULT,
    val supportId: String? = null
)
