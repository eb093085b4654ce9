/*
 * Carries a token, a UUID under key "xid" and a name under key "n" as an event tagged
 * "renCredReq". All three values must be non-null.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class RenameCredentialsRequest(
    @Json(name = "token") val token: String,
    @Json(name = "xid") val xid: UUID,
    @Json(name = "n") val name: String
) : AbstractResponseEvent("renCredReq", null)
