/*
 * Holds only a token and passes the fixed string "getStngsReq" and null to the supertype.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class SettingsDataRequest(
    @Json(name = "token")
    val token: String,
) : AbstractResponseEvent("getStngsReq", null)
