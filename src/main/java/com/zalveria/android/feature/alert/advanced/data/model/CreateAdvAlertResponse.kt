/*
 * The reply to alert creation: a required response id and code, an optional message, and an
 * optional alert under data. It passes createAlertRes, the id, the code and the message on to
 * ErrorEvent.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class CreateAdvAlertResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
    @Json(name = "data") val alert: AdvAlertDto?
) : ErrorEvent("createAlertRes", responseId, code, message)
