/*
 * Wire form of a watchlist ticker with short JSON keys.
 */
package com.zalveria.android.feature.watchlist.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import unnamed.WatchlistTag

/**
 * Unlike WatchlistTickerData, it has no watchlistId, and here exchangeName is nullable.
 */
@JsonClass(generateAdapter = true)
data class WatchlistTickerDataDto(
    @Json(name = "id") val instrumentId: InstrumentIdDto,
    @Json(name = "en") val exchangeName: String?,
    @Json(name = "symbolTitle") val symbolTitle: String? = null,
    @Json(name = "symbolSubtitle") val symbolSubtitle: String? = null,
    @Json(name = "c") val color: Color?,
    @Json(name = "tag") val tag: WatchlistTag?
)
