/*
 * Describes the outgoing request that carries a token and a Data payload of alert UUIDs with one
 * target status, passing the name "updateAlertsStatusReq" and null to the AbstractResponseEvent
 * base constructor.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.AlertStatus
import java.util.UUID
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class UpdateAdvAlertsStatusRequest(
    @param:Json(name = "token") val token: String,
    @param:Json(name = "data") val data: Data
) : AbstractResponseEvent("updateAlertsStatusReq", null) {
    @JsonClass(generateAdapter = true)
    data class Data(
        val alerts: List<UUID>,
        val status: AlertStatus
    )
}
