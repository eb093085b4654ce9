/*
 * Holds one note decoded from the JSON keys "id", "tx" and "ts", with every field nullable so that
 * absent keys become null.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class InstrumentNoteDto(
    @Json(name = "id") val id: UUID?,
    @Json(name = "tx") val text: String?,
    @Json(name = "ts") val timestamp: Long?
) {
    override fun toString() = "InstrumentNoteDto(id=$id, text=$text, timestamp=$timestamp)"
}
