package unnamed

import com.zalveria.android.model.Resource
import java.util.UUID

data class MoveTickersUpInWatchlist(
    val watchlistId: UUID,
    val tickers: ArrayList<AbstractWatchlist.Ticker>,
) : TradePanelStateModels.ResourceUpdateEvent<AbstractWatchlist>() {
    override fun update(
        current: Resource<AbstractWatchlist>,
    ): StateReducers.UpdateResult2<AbstractWatchlist> =
        StateReducers.byId(current) { watchlist ->
            if (watchlist.id != watchlistId) {
                // Watchlists other than the target are returned unchanged.
                watchlist
            } else {
                // Folding from the right moves later tickers first, so each one reorders the list
                // with the already moved ones in place.
                tickers.foldRight(watchlist) { ticker,
                                               updated ->
                    updated.withTicker(
                        ticker = ticker.iterationUp(),
                        reorderSymbols = true,
                    )
                }
            }
        }
}
