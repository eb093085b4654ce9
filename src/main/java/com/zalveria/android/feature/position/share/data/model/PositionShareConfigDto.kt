/*
 * Carries two strings and a string list, all three required when read from JSON through Moshi.
 */
package com.zalveria.android.feature.position.share.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PositionShareConfigDto(
    val positive: String,
    val negative: String,
    val other: List<String>
)
