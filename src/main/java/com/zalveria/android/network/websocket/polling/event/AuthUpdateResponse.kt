/*
 * Moshi-serialized event tagged "authUpdate" through IncomingEvent, carrying optional status and
 * purchase lists, invalid purchases and limits under the short keys st, ps, ip and ls.
 */
package com.zalveria.android.network.websocket.polling.event

import unnamed.IncomingEvent
import unnamed.UserStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthUpdateResponse(
    @Json(name = "st") val status: List<UserStatus>?,
    @Json(name = "ps") val purchases: List<PurchaseDto>?,
    @Json(name = "ip") val invalidPurchases: List<PurchaseDto>?,
    @Json(name = "ls") val limits: LimitsDto?
) : IncomingEvent(
    "authUpdate"
)
