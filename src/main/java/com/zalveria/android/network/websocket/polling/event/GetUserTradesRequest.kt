/*
 * Declares the trades request: "xid" is read into credentialsId and "sym" into instrumentId, with
 * the tag "getMyTradesReq" passed to AbstractResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class GetUserTradesRequest(
    @Json(name = "token") val token: String,
    @Json(name = "xid") val credentialsId: UUID,
    @Json(name = "sym") val instrumentId: String?,
) : AbstractResponseEvent("getMyTradesReq")
