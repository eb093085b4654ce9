/*
 * Holds a set of BarDto values under the JSON key "b" and a client id under "cid", and passes
 * "brs" and that id to BaseClientEvent.
 */
package com.zalveria.android.network.websocket.subscription.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.BarDto
import unnamed.BaseClientEvent

@JsonClass(generateAdapter = true)
data class BarSubResponse(@Json(name = "cid") override val clientId: String?, @Json(name = "b") val bars: Set<BarDto>?) : BaseClientEvent("brs", clientId)
