/*
 * Answer event tagged "addCredOneRes" that holds an optional credential list plus the code,
 * message and responseId which ResponseError.fromResponse reads from any ErrorEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class AddCredentialsResponse(
    @Json(name = "creds") val credentials: List<CredentialsDto>?,
    @Json(name = "responseId") override val responseId: String?,
    @Json(name = "code") override val code: String?,
    @Json(name = "message") override val message: String?
) : ErrorEvent("addCredOneRes", responseId, code, message)
