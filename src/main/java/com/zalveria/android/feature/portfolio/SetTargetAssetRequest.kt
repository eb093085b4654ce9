/*
 * Defines the request to set a target asset, with required token and asset strings, passing
 * setTargetAssetReq to AbstractResponseEvent.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class SetTargetAssetRequest(
    @Json(name = "token") val token: String,
    @Json(name = "asset") val asset: String,
) : AbstractResponseEvent("setTargetAssetReq", null)
