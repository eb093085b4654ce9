/*
 * Carries one boolean indicator alert parameter: an id and a nullable value under the JSON key v,
 * with a type that is always IndicatorParameterType.Bool.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.IndicatorParameterType
import unnamed.IndicatorAlertParameter

@JsonClass(generateAdapter = true)
data class IndicatorAlertParameterBoolDto(
    override val id: String,
    @Json(name = "v") val value: Boolean?
) : IndicatorAlertParameter {

    @Json(name = "t") val type: IndicatorParameterType = IndicatorParameterType.Bool

}
