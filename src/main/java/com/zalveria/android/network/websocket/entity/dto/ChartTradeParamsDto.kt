/*
 * Wire form of the trade-marker options under short JSON keys. Each property is nullable, so an
 * absent key decodes to null rather than to the defaults that ChartTradeParams supplies.
 */
package com.zalveria.android.network.websocket.entity.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Width

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class ChartTradeParamsDto(
    @Json(name = "bc") val buyColor: Color?,
    @Json(name = "sc") val sellColor: Color?,
    @Json(name = "pt") val pointType: ChartTradePointType?,
    @Json(name = "w") val pointWidth: Width?,
)
