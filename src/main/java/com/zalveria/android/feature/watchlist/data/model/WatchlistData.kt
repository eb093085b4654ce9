/*
 * Watchlist model in which id, name and tickers must be given, while layout, sort, timeframe and
 * tag have defaults.
 */
package com.zalveria.android.feature.watchlist.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.SortOption
import unnamed.WatchlistTimeframe
import unnamed.WatchlistLayout
import unnamed.WatchlistTag

@Keep
@JsonClass(generateAdapter = true)
data class WatchlistData(
    val id: UUID,
    val name: String,
    val layout: WatchlistLayout = WatchlistLayout.Small,
    val tickers: List<WatchlistTickerData>,
    val sort: SortOption = SortOption.Custom,
    val timeframe: WatchlistTimeframe = WatchlistTimeframe.D1,
    val tag: WatchlistTag? = null
) {
    /**
     * This is computed once at construction from tag. It is true only for Persistent or
     * FeaturedPersistent, so a null tag gives false.
     */
    val isPersistent: Boolean =
        tag == WatchlistTag.Persistent || tag == WatchlistTag.FeaturedPersistent
}
