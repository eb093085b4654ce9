/*
 * Holds the parsed reply to a paywall experiment lookup. It passes the tag "getPaywallExpRes" and
 * its responseId, code and message to the ErrorEvent constructor.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class GetPaywallExpResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
    @Json(name = "data") val data: PaywallExpDataDto?
) : ErrorEvent("getPaywallExpRes", responseId, code, message)
