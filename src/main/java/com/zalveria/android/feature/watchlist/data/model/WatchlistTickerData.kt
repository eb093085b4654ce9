/*
 * Holds one instrument entry of a watchlist, including its display titles and an optional color
 * and tag, and Moshi serializes it through its adapter.
 */
package com.zalveria.android.feature.watchlist.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import java.util.UUID
import unnamed.WatchlistTag

@JsonClass(generateAdapter = true)
@Keep
data class WatchlistTickerData(
    val instrumentId: InstrumentId,
    val watchlistId: UUID,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val color: Color? = null,
    val tag: WatchlistTag? = null
) {
    /**
     * Computed once at construction and left out of equals and copy; a null tag gives false.
     */
    val isPersistent = tag == WatchlistTag.Persistent || tag == WatchlistTag.FeaturedPersistent

    companion object
}
