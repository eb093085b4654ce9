/*
 * Holds the reply to an instrument data update. responseId and code are required and message may
 * be null, and all three are passed up to ErrorEvent together with a fixed string.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class UpdateInstrumentDataResponse(
    @Json(name = "responseId")
    override val responseId: String,

    @Json(name = "code")
    override val code: String,

    @Json(name = "message")
    override val message: String?,
) : ErrorEvent("setInstrDatBtchRes", responseId, code, message)
