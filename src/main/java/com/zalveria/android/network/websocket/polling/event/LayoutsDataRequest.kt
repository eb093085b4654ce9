/*
 * Carries a required token under the JSON key token. It passes the event type getLtsReq and a null
 * responseId to AbstractResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class LayoutsDataRequest(
    @Json(name = "token") val token: String,
) : AbstractResponseEvent("getLtsReq", responseId = null)
