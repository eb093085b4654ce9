/*
 * Holds one alert parameter: a required id and an optional string under "v", plus a constant type
 * under "t".
 */
package com.zalveria.android.feature.alert.advanced.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.IndicatorParameterType
import unnamed.IndicatorAlertParameter

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class IndicatorAlertParameterEnumDto(
    override val id: String,
    @param:Json(name = "v") val value: String?,
) : IndicatorAlertParameter {
    /**
     * type is declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    @Json(name = "t") val type = IndicatorParameterType.Bool
}
