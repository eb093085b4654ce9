/*
 * Holds an HTTP-style call description: url, body, header map and method, all nullable, plus
 * responseId. It passes the event type invReq to ResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ResponseEvent

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class InvocationCall(
    @Json(name = "responseId") override val responseId: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "body") val httpBody: String?,
    @Json(name = "hdrs") val httpHeaders: Map<String, String>?,
    @Json(name = "mtd") val httpMethod: String?,
) : ResponseEvent("invReq", responseId = responseId)
