/*
 * A request event naming an exchange under JSON key "ex", built with event name "cur_req" and a
 * null responseId.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class CurrenciesRequest(
    @Json(name = "ex")
    val exchange: String?,
) : AbstractResponseEvent(
    "cur_req",
    responseId = null
)
