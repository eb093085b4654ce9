/*
 * Models a trades subscription message for Moshi: a client id, a time, a trade list and an
 * added-trade list, all nullable, handed to BaseClientEvent with the fixed tag "trds".
 */
package com.zalveria.android.network.websocket.subscription.subdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.TradeDto
import unnamed.BaseClientEvent

@JsonClass(generateAdapter = true)
data class TradesSubResponse(
    @Json(name = "cid") override val clientId: String?,
    @Json(name = "t") val time: Long?,
    @Json(name = "trds") val trades: List<TradeDto>?,
    @Json(name = "at") val addedTrades: List<TradeDto>?
) : BaseClientEvent("trds", clientId)
