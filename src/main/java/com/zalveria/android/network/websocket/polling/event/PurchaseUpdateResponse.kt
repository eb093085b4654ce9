/*
 * Holds the reply to a purchase update: responseId and code are required and message may be null,
 * and all three pass to ErrorEvent with addRcptRes.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class PurchaseUpdateResponse(
    @Json(name = "responseId")
    override val responseId: String,
    @Json(name = "code")
    override val code: String,
    @Json(name = "message")
    override val message: String?
) : ErrorEvent("addRcptRes", responseId, code, message)
