/*
 * Carries a required token and an optional totpToken, and hands the string "authReq" and null to
 * the AbstractResponseEvent constructor.
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class AuthRequest(
    @Json(name = "token") val token: String,
    @Json(name = "totpToken") val totpToken: String?,
): AbstractResponseEvent("authReq", null)
