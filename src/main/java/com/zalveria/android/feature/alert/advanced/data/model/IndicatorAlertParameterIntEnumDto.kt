/*
 * Models an integer indicator alert parameter that is serialized with "v" and "t" keys. Its type
 * is fixed at Bool because it is not a constructor parameter.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.IndicatorParameterType
import unnamed.IndicatorAlertParameter

@JsonClass(generateAdapter = true)
data class IndicatorAlertParameterIntEnumDto(
    override val id: String,
    @Json(name = "v")
    val value: Int?,
) : IndicatorAlertParameter {
    @Json(name = "t")
    val type: IndicatorParameterType = IndicatorParameterType.Bool
}
