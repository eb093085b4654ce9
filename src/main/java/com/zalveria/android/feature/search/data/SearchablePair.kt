/*
 * Holds a name and an optional query, null by default, for Moshi JSON.
 */
package com.zalveria.android.feature.search.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SearchablePair(
    val name: String,
    val query: String? = null
)
