/*
 * Wraps one query string that Moshi maps to and from {"query": ...}.
 */
package com.zalveria.android.feature.help.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GraphqlRequestDto(
    val query: String,
)
