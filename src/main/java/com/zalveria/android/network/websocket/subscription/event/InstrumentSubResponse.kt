package com.zalveria.android.network.websocket.subscription.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.instrument.data.InstrumentOhlvDto
import java.math.BigDecimal
import unnamed.BaseClientEvent
import unnamed.WatchlistTimeframe

/**
 * Price fields are BigDecimal to keep exact decimal values; "changes" holds per-WatchlistTimeframe
 * entries, and every field may be null.
 */
@JsonClass(generateAdapter = true)
data class InstrumentSubResponse(
    @Json(name = "cid") override val clientId: String?,
    @Json(name = "px") val price:  BigDecimal?,
    @Json(name = "h") val high:  BigDecimal?,
    @Json(name = "l") val low:  BigDecimal?,
    @Json(name = "v") val volume:  BigDecimal?,
    @Json(name = "o") val open:  BigDecimal?,
    @Json(name = "t") val time: Long?,
    @Json(name = "changes") val ohlv: Map<WatchlistTimeframe, InstrumentOhlvDto>?
) : BaseClientEvent("ohlcv", clientId)
