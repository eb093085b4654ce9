/*
 * Groups a userSessionId, an optional current id, a list of watchlists that defaults to empty, and
 * a required defaultWatchlist.
 */
package com.zalveria.android.feature.watchlist.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.UUID

@Keep
@JsonClass(generateAdapter = true)
data class WatchlistsData(
  val userSessionId: UUID,
  val current: UUID? = null,
  val watchlists: List<WatchlistData> = emptyList(),
  val defaultWatchlist: WatchlistData,
)
