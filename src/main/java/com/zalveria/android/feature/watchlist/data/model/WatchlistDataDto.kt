/*
 * Wire form of a watchlist with short JSON keys such as n, wl, ws, tf and ts; every field is
 * nullable, so any key may be absent, and unlike the model there are no defaults.
 */
package com.zalveria.android.feature.watchlist.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.SortOption
import unnamed.WatchlistTimeframe
import unnamed.WatchlistLayout
import unnamed.WatchlistTag

@JsonClass(generateAdapter = true)
data class WatchlistDataDto(
    @Json(name = "id") val id: UUID?,
    @Json(name = "n") val name: String?,
    @Json(name = "wl") val layout: WatchlistLayout?,
    @Json(name = "ws") val sort: SortOption?,
    @Json(name = "tf") val timeframe: WatchlistTimeframe?,
    @Json(name = "ts") val tickers: List<WatchlistTickerDataDto>?,
    @Json(name = "tag") val tag: WatchlistTag?,
)
