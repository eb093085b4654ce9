/*
 * Moshi-serialized event tagged "authRes" that holds status entries, a two-factor flag, purchases,
 * limits, string properties and two Long timestamps under short JSON keys. responseId, code and
 * message are overridden members that are also passed to the ErrorEvent superclass; only
 * responseId and code are non-null.
 */
package com.zalveria.android.network.websocket.polling.event

import unnamed.ErrorEvent
import unnamed.UserStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "st") val status: List<UserStatus>?,
    @Json(name = "twoFA") val enabled2fa: Boolean?,
    @Json(name = "ps") val purchases: List<PurchaseDto>?,
    @Json(name = "ls") val limits: LimitsDto?,
    @Json(name = "pr") val properties: Map<String, String>?,
    @Json(name = "cr") val createdAt: Long?,
    @Json(name = "la") val lastActive: Long?,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?
) : ErrorEvent(
    "authRes",
    responseId = responseId,
    code = code,
    message = message
)
