/*
 * Token-only request built on AbstractResponseEvent with the fixed name "getAllAlertsReq" and a
 * null second argument.
 */
package com.zalveria.android.feature.alert.data.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class GetAllAlertsRequest(
    @Json(name = "token") val token: String
) : AbstractResponseEvent("getAllAlertsReq", null)
