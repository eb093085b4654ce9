/*
 * Holds one blockchain explorer's name and three URL strings for Moshi JSON mapping; id copies
 * name at construction and is not written by its adapter.
 */
package com.zalveria.android.data.repository.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class BlockchainExplorer(
    val name: String,
    val txUrl: String,
    val tokenUrl: String,
    val accountUrl: String
) {
    // Identifier derived from the explorer name
    val id: String = name
}
