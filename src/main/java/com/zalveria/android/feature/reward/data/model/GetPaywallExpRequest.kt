/*
 * Outgoing event named getPaywallExpReq whose only constructor field is the token.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class GetPaywallExpRequest(
    @Json(name = "token") val token: String,
) : AbstractResponseEvent("getPaywallExpReq")
