/*
 * Function object that turns WatchlistsData into a Watchlists state. Each watchlist, and the
 * default watchlist, is converted to editable form using the balance-visibility flag from the
 * loop's storage. The remaining fields get fixed starting values: nulls, empty lists,
 * Optional.Empty, zero counters, false flags and Demo trading mode. The constructor's real-trading
 * flag is passed through.
 */
package unnamed

import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.util.Optional

class WatchlistsDataMapper(
    private val loop: AccountListLoop,
    private val isRealTradingAvailable: Boolean
) : (WatchlistsData) -> Watchlists {

    /**
     * A watchlist is collapsed only when it is the sole entry, so one watchlist gives collapsed
     * true and two give false for both. Banner types are looked up by each watchlist's id through
     * the loop's repository. The default watchlist is never collapsed and gets no bannerType
     * argument.
     */
    override fun invoke(data: WatchlistsData): Watchlists {
        return with (data) {
            Watchlists(
                userSessionId,
                current,
                watchlists
                    .map { watchlist ->
                        watchlist.toEditableWatchlist(
                            isBalanceVisible = loop.balanceStorage.isBalanceVisible,
                            collapsed = watchlists.size == 1,
                            bannerType = loop.watchlistsDataRepository.getBannerType(watchlist.id)
                        )
                    },
                null,
                defaultWatchlist
                    .toEditableWatchlist(
                        isBalanceVisible = loop.balanceStorage.isBalanceVisible,
                        collapsed = false
                    ),
                null,
                emptyList(),
                Optional.Empty,
                0,
                0,
                0,
                0,
                false,
                false,
                TradingMode.Demo,
                isRealTradingAvailable,
                null,
                null,
                null,
                emptyList(),
                false,
                null,
                null
            )
        }
    }
}
