/*
 * Holds responseId, code and an optional message as overrides of supertype members, and passes
 * them to its constructor together with the fixed string "setWlstRes".
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class SetWatchlistsDataResponse(
    @Json(name = "responseId")
    override val responseId: String,
    @Json(name = "code")
    override val code: String,
    @Json(name = "message")
    override val message: String?,
) : ErrorEvent("setWlstRes", responseId, code, message)
