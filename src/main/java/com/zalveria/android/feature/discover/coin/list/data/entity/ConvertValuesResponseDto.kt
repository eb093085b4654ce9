/*
 * Holds a nullable list of BigDecimal that maps to the JSON key values, marked for an adapter and
 * kept by the code shrinker.
 */
package com.zalveria.android.feature.discover.coin.list.data.entity

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
@Keep
@StabilityInferred(parameters = 0)
data class ConvertValuesResponseDto(
    @Json(name = "values")
    val values: List<BigDecimal>?
)
