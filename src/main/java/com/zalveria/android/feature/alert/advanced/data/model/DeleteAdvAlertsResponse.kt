/*
 * Holds the reply to an alert deletion: a required responseId and code plus an optional message,
 * all passed on to ErrorEvent under the tag deleteAlertsRes.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class DeleteAdvAlertsResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?
) : ErrorEvent("deleteAlertsRes", responseId, code, message)
