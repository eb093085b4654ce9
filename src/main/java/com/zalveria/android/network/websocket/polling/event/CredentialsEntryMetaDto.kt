/*
 * Holds the id, name and optional flag read from JSON keys "id", "n" and "opt", each nullable.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CredentialsEntryMetaDto(
    @Json(name = "id") val id: String?,
    @Json(name = "n") val name: String?,
    @Json(name = "opt") val optional: Boolean?
)
