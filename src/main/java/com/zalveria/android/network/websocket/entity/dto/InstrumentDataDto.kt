/*
 * Wire form of an instrument's data under short JSON keys. Version is the only non-null field.
 * Layout, notes, shapes and the UUID-keyed map of indicator shapes default to null when absent.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class InstrumentDataDto(
    @Json(name = "v") val version: Int,
    @Json(name = "id") val instrumentId: InstrumentIdDto?,
    @Json(name = "lt") val layout: UUID? = null,
    @Json(name = "ns") val notes: List<InstrumentNoteDto>? = null,
    @Json(name = "ss") val shapes: List<ShapeDto>? = null,
    @Json(name = "is") val indicatorShapes: Map<UUID, List<ShapeDto>>? = null,
)
