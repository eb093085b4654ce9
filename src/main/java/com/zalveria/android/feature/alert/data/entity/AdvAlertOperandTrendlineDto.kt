/*
 * Trendline alert operand that wraps a shape description. The @Transient type keeps its
 * "trendline" default and stays out of JSON.
 */
package com.zalveria.android.feature.alert.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.LineCap
import com.zalveria.android.network.websocket.entity.dto.ShapeCoordinateDto
import com.zalveria.android.network.websocket.entity.dto.ShapeLineStyleDto
import unnamed.AdvAlertOperand
import java.util.UUID

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class AdvAlertOperandTrendlineDto(val shape: TrendlineDto, @Transient val type: String = "trendline") :
    AdvAlertOperand {

    /**
     * The shape fields map to short JSON keys (id, cs, ec, sc, ls). Every field is nullable, so
     * any key may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    @StabilityInferred(parameters = 0)
    data class TrendlineDto(
        @Json(name = "id") val id: UUID?,
        @Json(name = "cs") val coordinates: List<ShapeCoordinateDto>?,
        @Json(name = "ec") val endCap: LineCap?,
        @Json(name = "sc") val startCap: LineCap?,
        @Json(name = "ls") val lineStyles: List<ShapeLineStyleDto>?,
    )
}
