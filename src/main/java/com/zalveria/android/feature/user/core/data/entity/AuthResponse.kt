/*
 * Describes an auth response whose short JSON keys, such as "st", "ps" and "cr", map to readable
 * properties; all of them are nullable except responseId and code.
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent
import unnamed.FeatureFlag
import unnamed.UserStatus

/**
 * responseId, code and message override base members and are also passed to the ErrorEvent
 * constructor along with "authRes".
 */
@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "st") val status: List<UserStatus>?,
    @Json(name = "twoFA") val enabled2fa: Boolean?,
    @Json(name = "ps") val purchases: List<PurchaseDto>?,
    @Json(name = "ls") val limits: LimitsDto?,
    @Json(name = "pr") val properties: Map<String, String?>?,
    @Json(name = "cr") val createdAt: Long?,
    @Json(name = "la") val lastActive: Long?,
    @Json(name = "featureStatuses") val features: Map<FeatureFlag, String>?,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
): ErrorEvent("authRes", responseId, code, message)
