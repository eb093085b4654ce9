/*
 * Holds one credentials record read from JSON, with every property nullable so any key may be
 * absent; the @Json names map short wire keys such as "xid" and "def" onto these properties.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color
import java.util.UUID

@JsonClass(generateAdapter = true)
data class CredentialsDto(
    @Json(name = "xid") val credentialsId: UUID?,
    @Json(name = "n") val name: String?,
    @Json(name = "ex") val exchange: String?,
    @Json(name = "keys") val keys: Map<String, String>?,
    @Json(name = "code") val code: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "def") val default: Boolean?,
    @Json(name = "color") val color: Color?
)
