/*
 * Defines the JSON reply to that request, carrying a response id, a code and an optional message,
 * and passes them with its event name to ErrorEvent.
 */
package com.zalveria.android.feature.notification.token.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class UpdateRegIdResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String? = null
) : ErrorEvent("regIdInfoRes", responseId, code, message)
