/*
 * Defines the JSON request that carries a token with optional current and previous registration
 * ids, tagged with its event name.
 */
package com.zalveria.android.feature.notification.token.data.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class UpdateRegIdRequest(
    @Json(name = "token") val token: String,
    @Json(name = "regId") val regId: String? = null,
    @Json(name = "oldRegId") val oldRegId: String? = null
) : AbstractResponseEvent("regIdInfoReq")
