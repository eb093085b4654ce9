/*
 * Request payload carrying only a token, built on AbstractResponseEvent with the fixed name
 * "getAlertIndicatorsDescReq" and a null second argument.
 */
package com.zalveria.android.feature.alert.data.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class GetAlertIndicatorDescRequest(
    @Json(name = "token") val token: String
) : AbstractResponseEvent("getAlertIndicatorsDescReq", null)
