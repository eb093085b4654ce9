/*
 * Defines the reply to an alert update. It carries responseId, code and optional message through
 * ErrorEvent, plus the updated AlertDto under key al, which may be null.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.alert.data.entity.AlertDto
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class UpdateAlertResponse(
    @Json(name = "responseId")
    override val responseId: String,
    @Json(name = "code")
    override val code: String,
    @Json(name = "message")
    override val message: String?,
    @Json(name = "al")
    val alert: AlertDto?,
) : ErrorEvent(eventName = "updAlRes", responseId = responseId, code = code, message = message)
