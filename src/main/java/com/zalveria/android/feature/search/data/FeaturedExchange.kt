/*
 * Holds an exchange's id, name and group, plus an optional referral URL, mapped from JSON by
 * Moshi.
 */
package com.zalveria.android.feature.search.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class FeaturedExchange(
    val id: String,
    val name: String,
    val group: String,
    val referralUrl: String?,
)
