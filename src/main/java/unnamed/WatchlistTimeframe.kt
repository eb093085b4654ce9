package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R

/**
 * Period over which a watchlist shows each ticker's change and mini chart; also the key of an
 * instrument's per-period changes ("changes" of ohlcv).
 */
enum class WatchlistTimeframe(@StringRes val titleRes: Int) {
    H1(R.string.watchlist_h1),
    D1(R.string.watchlist_h24),
    W1(R.string.watchlist_d7),
    D30(R.string.watchlist_d30);

    companion object {
        val all: List<WatchlistTimeframe> = entries

        val available: List<WatchlistTimeframe> = all
    }
}
