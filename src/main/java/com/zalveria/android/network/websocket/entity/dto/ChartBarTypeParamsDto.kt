/*
 * Holds the down, neutral and up colours for bar series under short JSON keys; each may be null.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color

@JsonClass(generateAdapter = true)
data class ChartBarTypeParamsDto(
    @Json(name = "dc") val downColor: Color?,
    @Json(name = "nc") val neutralColor: Color?,
    @Json(name = "uc") val upColor: Color?,
)
