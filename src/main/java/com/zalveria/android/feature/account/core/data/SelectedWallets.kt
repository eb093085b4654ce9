/*
 * Maps each UUID to a set of SelectedInstrumentWalletId values, empty by default; entries with
 * equal ids count as duplicates.
 */
package com.zalveria.android.feature.account.core.data

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class SelectedWallets(
    val map: Map<UUID, Set<SelectedInstrumentWalletId>> = mapOf()
)
