/*
 * Holds responseId, code and an optional message, overriding ErrorEvent's properties and passing
 * the same values to its constructor with the tag "updAlsStRes".
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
public data class UpdateAlertsStatusResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
) : ErrorEvent("updAlsStRes", responseId, code, message)
