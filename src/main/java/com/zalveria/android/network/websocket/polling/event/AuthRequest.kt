/*
 * Moshi-serialized event carrying a required token and an optional totpToken, tagged "authReq"
 * through its AbstractResponseEvent superclass.
 */
package com.zalveria.android.network.websocket.polling.event

import unnamed.AbstractResponseEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthRequest(
    @Json(name = "token") val token: String,
    @Json(name = "totpToken") val totpToken: String?
) : AbstractResponseEvent("authReq")
