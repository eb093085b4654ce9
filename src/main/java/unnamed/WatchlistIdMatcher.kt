/*
 * Compares a watchlist resource's current id with a fixed id; type 0 returns an Observable, any
 * other type returns a Boolean.
 */
package unnamed

import com.zalveria.android.model.Resource
import java.util.UUID

class WatchlistIdMatcher(
    private val watchlistId: UUID,
    private val type: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return if (this.type != 0) {
            (p1 as Resource<Watchlists>).data?.currentWatchlistId == this.watchlistId
        } else {
            // Emits the resource only when ids differ, including when data is null; matching ids
            // give an empty Observable.
            if ((p1 as Resource<Watchlists>).data?.currentWatchlistId != this.watchlistId) Observable.just(p1)
            else Observable.empty<Any>()
        }
    }
}
