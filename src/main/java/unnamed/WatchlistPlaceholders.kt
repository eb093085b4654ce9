package unnamed

import com.zalveria.android.model.entities.InstrumentId

/** The skeleton cards a watchlist page shows until its watchlist is loaded. */
object WatchlistPlaceholders {
    // The exchange id WatchlistAdapter draws as a skeleton row.
    val items: List<Any> = (0 until 6).map { index ->
        TickerItem(
            InstrumentId("SKELETON_EXCHANGE_ID", "$index"),
            "", "", null, null, null, null, null, null, null,
        )
    }
}
