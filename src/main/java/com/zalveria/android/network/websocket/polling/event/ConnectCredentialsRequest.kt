/*
 * Wraps a token and the credentials under "data" as the event named "connectCredentialReq"; both
 * fields are non-null, so the adapter rejects JSON that lacks them.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class ConnectCredentialsRequest(
    @Json(name = "token") val token: String,
    @Json(name = "data") val credentials: ConnectCredentialsDto
) : AbstractResponseEvent("connectCredentialReq")
