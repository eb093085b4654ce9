/*
 * Describes an integer parameter with a name, minimum, maximum and default, all nullable. Its id
 * overrides the parent's and is also passed up to IndicatorDescParameterDto.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntIndicatorDescParameterDto(
    @Json(name = "id")
    override val id: String?,

    @Json(name = "n")
    val name: String?,

    @Json(name = "mn")
    val minValue: Int?,

    @Json(name = "mx")
    val maxValue: Int?,

    @Json(name = "d")
    val defaultValue: Int?,
) : IndicatorDescParameterDto(id)
