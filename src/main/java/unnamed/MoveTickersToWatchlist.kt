package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.loop.UpdateModelResourceEvent
import java.util.UUID

/**
 * The move dialog's pick: the tickers leave watchlist [from] for the watchlist whose id is [target]
 * (those it already holds are not added twice), or, when [target] is a typed name, for a new
 * watchlist of that name made like [from]. The watchlists are saved.
 */
data class MoveTickersToWatchlist(
    val from: UUID,
    val target: String,
    val tickers: List<InstrumentId>,
) : UpdateModelResourceEvent<Watchlists, WatchlistEffect>() {
    override fun update(current: Resource<Watchlists>): Next<Watchlists, WatchlistEffect> =
        current.updateWatchlists { watchlists ->
            val source = watchlists.firstOrNull { it.id == from } ?: return Next.noChange()
            val moved = source.tickers.filter { it.instrumentId in tickers }
            val targetId = runCatching { UUID.fromString(target) }.getOrNull()
            val existing = watchlists.firstOrNull { it.id == targetId && it.id != from }
            val updated = watchlists.map { watchlist ->
                when (watchlist.id) {
                    from -> watchlist.copy(tickers = watchlist.tickers - moved.toSet())
                    existing?.id -> watchlist.copy(
                        tickers = watchlist.tickers + moved.filter { m -> watchlist.tickers.none { it.instrumentId == m.instrumentId } },
                    )
                    else -> watchlist
                }
            }
            if (existing != null) updated
            else updated + source.copy(id = UUID.randomUUID(), name = target, tickers = moved, tag = null)
        }
}
