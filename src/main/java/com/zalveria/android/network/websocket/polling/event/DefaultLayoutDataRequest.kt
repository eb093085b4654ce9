/*
 * Carries a token for a request event, passing a fixed type string and null to the superclass.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class DefaultLayoutDataRequest(
    @Json(name = "token") val token: String,
) : AbstractResponseEvent("getDefLtReq", null)
