/*
 * Maps watchlist state to short JSON keys; a missing "v" gives version 1, while current,
 * watchlists and defaultWatchlist accept null.
 */
package com.zalveria.android.feature.watchlist.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class WatchlistsDataDto(
  @Json(name = "v") val version: Int = 1,
  @Json(name = "c") val current: UUID?,
  @Json(name = "ws") val watchlists: List<WatchlistDataDto>?,
  @Json(name = "dw") val defaultWatchlist: WatchlistDataDto?,
) {

}
