/*
 * Asset parsed from JSON; generateAdapter makes Moshi use AssetDtoJsonAdapter, and the
 * all-nullable fields let missing keys become null.
 */
package com.zalveria.android.feature.wallet.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetDto(
    @Json(name = "id") val id: String?,
    @Json(name = "symbol") val symbol: String?,
    @Json(name = "description") val description: String?,
)
