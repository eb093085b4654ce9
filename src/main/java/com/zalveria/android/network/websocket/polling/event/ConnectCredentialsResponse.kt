/*
 * Carries the credentials returned under "data" plus responseId, code and message, all nullable,
 * and passes those three to ErrorEvent with the event name "connectCredentialRes".
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class ConnectCredentialsResponse(
    @Json(name = "data") val credentials: CredentialsDto?,
    @Json(name = "responseId") override val responseId: String?,
    @Json(name = "code") override val code: String?,
    @Json(name = "message") override val message: String?
) : ErrorEvent("connectCredentialRes", responseId, code, message)
