/*
 * Featured search pairs and exchanges parsed by Moshi; each list defaults to empty when its key is
 * absent.
 */
package com.zalveria.android.feature.search.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class FeaturedSearchContent(
    val featuredPairs: List<SearchablePair> = emptyList(),
    val exchanges: List<FeaturedExchange> = emptyList(),
)
