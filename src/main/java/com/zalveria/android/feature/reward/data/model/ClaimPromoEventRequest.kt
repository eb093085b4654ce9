/*
 * Outgoing event named claimPromoEventRewardReq that carries a token and a promo event id,
 * serialized under the JSON key promoEventId.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class ClaimPromoEventRequest(
    @Json(name = "token") val token: String,
    @Json(name = "promoEventId") val promoId: String,
) : AbstractResponseEvent("claimPromoEventRewardReq")
