/*
 * Holds one alert parameter whose "v" payload is an optional Float, with a required id and a
 * constant type under "t".
 */
package com.zalveria.android.feature.alert.advanced.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.IndicatorParameterType
import unnamed.IndicatorAlertParameter

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class IndicatorAlertParameterFloatDto(
    override val id: String,
    @param:Json(name = "v") val value: Float?,
) : IndicatorAlertParameter {
    /**
     * This body property is left out of the data-class equals, hashCode, copy and toString.
     */
    @Json(name = "t") val type = IndicatorParameterType.Bool
}
