package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R

/**
 * Order of the tickers in a watchlist; Custom keeps the user's own order.
 */
enum class SortOption(@StringRes val titleRes: Int) {
    Custom(R.string.watchlist_sort_custom),
    SymbolExchange(R.string.watchlist_sort_symbol_exchange),
    ExchangeSymbol(R.string.watchlist_sort_exchange_symbol),
    PriceDesc(R.string.watchlist_sort_price_desc),
    PriceAsc(R.string.watchlist_sort_price_asc),
    ChangeDesc(R.string.watchlist_sort_change_desc),
    ChangeAsc(R.string.watchlist_sort_change_asc),
}

typealias WatchlistSort = SortOption
