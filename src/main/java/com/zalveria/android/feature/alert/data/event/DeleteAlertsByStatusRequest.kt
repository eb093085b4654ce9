/*
 * Requests deletion of alerts by the AlertStatus values in st along with a token, passing
 * delAlsByStReq and null to AbstractResponseEvent.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.AlertStatus
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class DeleteAlertsByStatusRequest(
    @Json(name = "token") val token: String,
    @Json(name = "st") val statuses: List<AlertStatus>,
) : AbstractResponseEvent("delAlsByStReq", null)
