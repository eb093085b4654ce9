/*
 * A request for the user's limits that carries a token; as an AbstractResponseEvent, its event
 * name is fixed as "getUserLimitsReq".
 */
package com.zalveria.android.feature.user.core.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class GetUserLimitsRequest(
    @Json(name = "token")
    val token: String
) : AbstractResponseEvent(
    eventName = "getUserLimitsReq",
)
