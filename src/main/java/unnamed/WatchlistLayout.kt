package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalveria.android.R

/**
 * Size of a watchlist's ticker cards; the grid gets spanCount columns, or wideSpanCount on a
 * landscape screen wider than 600dp.
 */
enum class WatchlistLayout(
    @StringRes val titleRes: Int,
    @DrawableRes val icon: Int,
    val spanCount: Int,
    val wideSpanCount: Int,
) {
    Compact(R.string.watchlist_ticker_compact, R.drawable.ic_ticker_compact, 1, 2),
    Small(R.string.watchlist_ticker_small, R.drawable.ic_ticker_small, 3, 4),
    Medium(R.string.watchlist_ticker_medium, R.drawable.ic_ticker_medium, 2, 3),
    Large(R.string.watchlist_ticker_large, R.drawable.ic_ticker_large, 1, 2),
}
