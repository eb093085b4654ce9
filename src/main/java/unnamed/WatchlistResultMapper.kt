/*
 * Turns a watchlist resource into the owner's state via buildState for the current watchlist id;
 * every mode value takes this one path.
 */
package unnamed

import com.zalveria.android.model.Resource

import java.util.UUID

class WatchlistResultMapper(val owner: WatchlistsViewModel, val currentWatchlistId: UUID, val mode: Int) : (Resource<Any>) -> Any? {

    override fun invoke(resource: Resource<Any>): Any? {

        return when (mode) {

            else -> owner.buildState(resource, currentWatchlistId)
        }
    }
}
