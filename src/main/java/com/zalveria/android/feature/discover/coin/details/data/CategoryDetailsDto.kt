/*
 * Holds one category record parsed from JSON: three change percentages, market cap and 24h volume
 * as BigDecimal, plus id, name and a list of coin strings, with every field nullable.
 */
package com.zalveria.android.feature.discover.coin.details.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
@Keep
data class CategoryDetailsDto(
    @Json(name = "changePercent24h") val changePercent24h: BigDecimal?,
    @Json(name = "changePercent30d") val changePercent30d: BigDecimal?,
    @Json(name = "changePercent7d") val changePercent7d: BigDecimal?,
    @Json(name = "coins") val coins: List<String>?,
    @Json(name = "id") val id: String?,
    @Json(name = "marketCap") val marketCap: BigDecimal?,
    @Json(name = "name") val name: String?,
    @Json(name = "volume24h") val volume24h: BigDecimal?
)
