package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.AbstractResponseEvent

/**
 * The wire key "xid" maps to xid, "sym" to instrumentId; the type tag "getMyPositionsReq" is
 * passed to AbstractResponseEvent.
 */
@JsonClass(generateAdapter = true)
data class GetPositionsRequest(
    @Json(name = "token") val token: String,
    @Json(name = "xid") val xid: UUID,
    @Json(name = "sym") val instrumentId: String?,
) : AbstractResponseEvent("getMyPositionsReq")
