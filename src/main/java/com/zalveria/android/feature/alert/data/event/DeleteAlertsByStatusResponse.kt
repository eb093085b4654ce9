/*
 * Holds the reply to a delete-by-status request: responseId, code and an optional message,
 * forwarded to ErrorEvent with the constant delAlsByStRes.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class DeleteAlertsByStatusResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
) : ErrorEvent("delAlsByStRes", responseId, code, message)
