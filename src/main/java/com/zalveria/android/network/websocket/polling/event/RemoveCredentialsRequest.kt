/*
 * Asks to remove the credentials listed in xids as UUIDs for a token, passing delCredReq and null
 * to AbstractResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class RemoveCredentialsRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "xids")
    val xids: List<UUID>
) : AbstractResponseEvent("delCredReq", null)
