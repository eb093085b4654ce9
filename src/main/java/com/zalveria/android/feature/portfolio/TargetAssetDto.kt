/*
 * Pairs a nullable code string with a nullable name string; Moshi generates its JSON adapter.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TargetAssetDto(
    @Json(name = "code") val code: String?,
    @Json(name = "name") val name: String?,
)
