/*
 * Holds a deletion reply of responseId, code and an optional message, forwarded to ErrorEvent
 * along with the constant delAlsRes.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class DeleteAlertResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
) : ErrorEvent("delAlsRes", responseId, code, message)
