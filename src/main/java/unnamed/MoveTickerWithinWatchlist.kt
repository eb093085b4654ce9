package unnamed

import com.zalveria.android.model.Resource
import java.util.UUID

/**
 * Move ticker within one watchlist from [fromPosition] to [toPosition].
 */
data class MoveTickerWithinWatchlist(
    val watchlistId: UUID,
    val fromPosition: Int,
    val toPosition: Int,
) : ResourceUpdateEvent() {
    /**
     * Removes the ticker at fromPosition and inserts it at toPosition, then renumbers the whole
     * watchlist; both positions must be valid indexes or the list operations throw.
     */
    override fun update(current: Resource): UpdateResult {
        return current.reduce {
            // Captured before pagers are rebuilt so goto can restore the same page afterwards.
            val pagerIdx = pagerView.currentIdx()
            val targetPage = watchlists.find { it.xid == watchlistId }
            // An unknown watchlistId leaves the state unchanged.
            val tickers = targetPage?.content?.toMutableList() ?: return@reduce
            val ticker = tickers.removeAt(fromPosition)
            tickers.add(toPosition, ticker)
            // orderId is rewritten 1-based from list position, e.g. moving 0 to 2 in [A,B,C] gives
            // B=1, C=2, A=3.
            val newContent = tickers.mapIndexed { i, index -> index.copy(orderId = (i + 1).toLong())}
            val newPages = watchlists.map { page ->
                if (page.xid == watchlistId) page.copy(content = newContent) else page
            }
            // Keeps the first pager's indexOffset so page numbering does not shift after the
            // rebuild; throws if pagers is empty.
            pagers = pagers.copyFrom(newPages, indexOffset = pagers.first().indexOffset)
            goto(pagerIdx)
        }
    }
}
