/*
 * Wraps a nullable list of TargetAssetDto read from the JSON key assets.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TargetAssetListDto(
    @Json(name = "assets") val assets: List<TargetAssetDto>?,
)
