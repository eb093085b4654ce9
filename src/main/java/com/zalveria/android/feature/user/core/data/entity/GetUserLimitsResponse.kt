/*
 * Models a server reply that carries limit sets keyed by UserStatus, together with the responseId,
 * code and message, which it also hands to the ErrorEvent constructor with the tag
 * "getUserLimitsRes".
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent
import unnamed.UserStatus

@JsonClass(generateAdapter = true)
data class GetUserLimitsResponse(
    @Json(name = "responseId") override val responseId: String?,
    @Json(name = "code") override val code: String?,
    @Json(name = "message") override val message: String?,
    @Json(name = "limits") val limits: Map<UserStatus, LimitsDto>?,
) : ErrorEvent("getUserLimitsRes", responseId, code, message)
