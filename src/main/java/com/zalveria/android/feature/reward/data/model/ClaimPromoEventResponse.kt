/*
 * Reply event named claimPromoEventRewardRes that carries a response id, a code and an optional
 * message, all of which are forwarded to ErrorEvent.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class ClaimPromoEventResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
) : ErrorEvent("claimPromoEventRewardRes", responseId, code, message)
