/*
 * Request body carrying only a token, tagged "getUserPromoEventsReq" for AbstractResponseEvent,
 * with null as the second constructor argument.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class GetPromoEventsRequest(
    @Json(name = "token") val token: String
) : AbstractResponseEvent("getUserPromoEventsReq", null)
