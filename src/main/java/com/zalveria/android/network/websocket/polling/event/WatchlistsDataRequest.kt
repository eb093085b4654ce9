/*
 * A request carrying only a token, which passes a fixed string and null to AbstractResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class WatchlistsDataRequest(
    @Json(name = "token")
    val token: String,
) : AbstractResponseEvent("getWlstReq", null)
