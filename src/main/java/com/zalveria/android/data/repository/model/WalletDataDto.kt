/*
 * Carries three feature flags and a map from a string key to that key's list of blockchain
 * explorers, mapped to JSON by Moshi.
 */
package com.zalveria.android.data.repository.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class WalletDataDto(
    val wallet: Boolean,
    val trading: Boolean,
    val payments: Boolean,
    val explorers: Map<String, List<BlockchainExplorer>>
)
