/*
 * Defines the reply to a request for all alerts. It passes responseId, code and message to
 * ErrorEvent and adds an optional Data payload whose two alert lists come from the JSON keys
 * regularAlerts and complexAlerts.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto
import com.zalveria.android.feature.alert.data.entity.AlertDto
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class GetAllAlertsResponse(
    @Json(name = "responseId")
    override val responseId: String,
    @Json(name = "code")
    override val code: String,
    @Json(name = "message")
    override val message: String?,
    @Json(name = "data")
    val data: Data?
) : ErrorEvent(eventName = "getAllAlertsRes", responseId = responseId, code = code, message = message) {

    /**
     * Both lists are nullable, so callers can tell a missing key apart from an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "regularAlerts")
        val priceAlerts: List<AlertDto>?,
        @Json(name = "complexAlerts")
        val advAlerts: List<AdvAlertDto>?
    )
}
