/*
 * Holds a response event with a required responseId and code, an optional message and optional
 * layout data; the first three also go to the ErrorEvent superclass with a fixed type string.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.LayoutDataDto
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class DefaultLayoutDataResponse(
    @Json(name = "responseId")
    override val responseId: String,

    @Json(name = "code")
    override val code: String,

    @Json(name = "message")
    override val message: String?,

    @Json(name = "data")
    val data: LayoutDataDto?
) : ErrorEvent("getDefLtRes", responseId, code, message)
