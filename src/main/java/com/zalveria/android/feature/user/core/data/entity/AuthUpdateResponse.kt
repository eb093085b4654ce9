/*
 * Carries optional status, purchase, invalid-purchase ("ip"), limits and feature-status data, all
 * declared nullable, and passes "authUpdate" to the IncomingEvent constructor.
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.FeatureFlag
import unnamed.IncomingEvent
import unnamed.UserStatus

@JsonClass(generateAdapter = true)
data class AuthUpdateResponse(
    @Json(name = "st") val status: List<UserStatus>?,
    @Json(name = "ps") val purchases: List<PurchaseDto>?,
    @Json(name = "ip") val invalidPurchases: List<PurchaseDto>?,
    @Json(name = "ls") val limits: LimitsDto?,
    @Json(name = "featureStatuses") val features: Map<FeatureFlag, String>?,
): IncomingEvent("authUpdate")
