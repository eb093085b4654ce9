/*
 * Wire form of a points indicator component under the short JSON keys id, n, o and s, handled by
 * IndicatorPointsDtoJsonAdapter. Every field is nullable, and only the name has a default.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndicatorPointsDto(
    @Json(name = "id") val pointId: String?,
    @Json(name = "n") val pointName: String? = null,
    @Json(name = "o") val offset: Int?,
    @Json(name = "s") val style: PointStyleDto?,
) : IndicatorComponentDto(pointId) {
    override val id: String?
        get() = pointId

    override fun toString(): String {
        return "IndicatorPointsDto(id=$pointId, name=$pointName, offset=$offset, style=$style)"
    }
}
