/*
 * Response to an alert update. It carries a response id, a status code, an optional message and
 * the updated alert under "data", and is passed up to ErrorEvent as "updateAlertRes".
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class UpdateAdvAlertResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
    @Json(name = "data") val alert: AdvAlertDto?,
) : ErrorEvent("updateAlertRes", responseId, code, message)
