/*
 * Nullable fill color and alpha percentage, mapped by Moshi to the short JSON keys c and a.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color

@JsonClass(generateAdapter = true)
data class FillStyleDto(
	@Json(name = "c") val color: Color?,
	@Json(name = "a") val alphaPercent: Int?
)
