/*
 * Models the response to the status update, with a required responseId and code and an optional
 * message, forwarding them with the name "updateAlertsStatusRes" to the ErrorEvent base
 * constructor.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class UpdateAdvAlertsStatusResponse(
    @param:Json(name = "responseId") override val responseId: String,
    @param:Json(name = "code") override val code: String,
    @param:Json(name = "message") override val message: String?
) : ErrorEvent("updateAlertsStatusRes", responseId, code, message)
