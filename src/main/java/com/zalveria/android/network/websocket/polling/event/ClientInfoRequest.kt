/*
 * Request payload holding one clientInfo value under the JSON key "info"; AbstractResponseEvent
 * receives "setClientInfoReq" and a null responseId.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class ClientInfoRequest(
    @Json(name = "info")
    val clientInfo: ClientInfo,
) : AbstractResponseEvent(
    "setClientInfoReq",
    responseId = null,
)
