/*
 * Holds one period's open, high, low and volume figures, each nullable, bound to the JSON keys
 * "open", "high", "low" and "volume".
 */
package com.zalveria.android.feature.instrument.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class InstrumentOhlvDto(
    @Json(name = "open") val openPrice: BigDecimal?,
    @Json(name = "high") val highPrice: BigDecimal?,
    @Json(name = "low") val lowPrice: BigDecimal?,
    @Json(name = "volume") val volume: BigDecimal?
)
