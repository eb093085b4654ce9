/*
 * Holds the result of an invocation: an optional HTTP status code and body plus a mutable
 * responseId. It passes the event type invRes to AbstractResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class InvocationReply(
    @Json(name = "responseId") override var responseId: String?,
    @Json(name = "code") val httpCode: Int?,
    @Json(name = "body") val httpBody: String?,
) : AbstractResponseEvent("invRes", responseId = responseId)
