/*
 * Models a settings reply that Moshi decodes through a generated adapter, where each JSON key maps
 * directly to one field. A missing responseId or code makes decoding fail, while message and data
 * become null when absent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.SettingsDataDto
import unnamed.ErrorEvent

/**
 * The fixed tag and the same three values are passed up to ErrorEvent, so the overriding
 * properties and the superclass arguments always hold identical values.
 */
@JsonClass(generateAdapter = true)
data class SettingsDataResponse(
    @Json(name = "responseId")
    override val responseId: String,
    @Json(name = "code")
    override val code: String,
    @Json(name = "message")
    override val message: String?,
    @Json(name = "data")
    val data: SettingsDataDto?,
) : ErrorEvent("getStngsRes", responseId = responseId, code = code, message = message)
