/*
 * Holds the fields for creating credentials: exchange, name, color, key map and source, all
 * nullable. source defaults to null, so Kotlin callers may leave it out.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class CreateCredentialsDto(
    @Json(name = "ex") val exchange: String?,
    @Json(name = "n") val name: String?,
    @Json(name = "color") val color: Color?,
    @Json(name = "keys") val keys: Map<String, String>?,
    @Json(name = "source") val source: String? = null
)
