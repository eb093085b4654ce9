/*
 * Base parameter description with only a nullable id, open so that typed parameter DTOs can extend
 * it.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class IndicatorDescParameterDto(
    @Json(name = "id") open val id: String?
)
