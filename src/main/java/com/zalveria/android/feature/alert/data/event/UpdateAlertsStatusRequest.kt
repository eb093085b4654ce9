/*
 * Carries a token, a list of UUIDs and a target AlertStatus under the JSON keys token, als and to,
 * and passes the tag "updAlsStReq" to AbstractResponseEvent.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.AlertStatus
import java.util.UUID
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
public data class UpdateAlertsStatusRequest(
    @Json(name = "token") public val token: String,
    @Json(name = "als") public val ids: List<UUID>,
    @Json(name = "to") public val status: AlertStatus,
) : AbstractResponseEvent("updAlsStReq")
