/*
 * Holds one alert parameter with a required id, an optional Float value under "v", and a constant
 * type under "t".
 */
package com.zalveria.android.feature.alert.advanced.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.IndicatorParameterType
import unnamed.IndicatorAlertParameter

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class IndicatorAlertParameterFloatEnumDto(
    override val id: String,
    @param:Json(name = "v") val value: Float?,
) : IndicatorAlertParameter {
    /**
     * Because it is declared in the body, type does not affect equality or copy.
     */
    @Json(name = "t") val type = IndicatorParameterType.Bool
}
