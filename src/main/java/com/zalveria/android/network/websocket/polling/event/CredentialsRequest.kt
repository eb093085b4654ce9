/*
 * A request event carrying a token under JSON key "token", built with event name "getCredReq" and
 * a null responseId.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class CredentialsRequest(
    @Json(name = "token") val token: String,
) : AbstractResponseEvent(
    "getCredReq",
    responseId = null,
)
