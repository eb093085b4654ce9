/*
 * Holds the parsed reply listing promo events. The tag "getUserPromoEventsRes", responseId, code
 * and message go to ErrorEvent, and promoEvents is null when its key is missing or null.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class GetPromoEventsResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
    @Json(name = "promoEvents") val promoEvents: List<PromoEventDto>?
) : ErrorEvent("getUserPromoEventsRes", responseId, code, message)
