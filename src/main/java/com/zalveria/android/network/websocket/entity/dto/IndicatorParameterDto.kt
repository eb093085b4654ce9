/*
 * Wire form of one indicator parameter: id, type and an untyped value under the JSON keys id, t
 * and v.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.IndicatorParameterType

@JsonClass(generateAdapter = true)
data class IndicatorParameterDto(
    @Json(name = "id")
    val id: String?,
    @Json(name = "t")
    val type: IndicatorParameterType?,
    @Json(name = "v")
    val value: Any?,
)
