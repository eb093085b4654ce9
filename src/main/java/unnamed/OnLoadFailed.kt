/*
 * Load-state transition for a failed candle load, which replaces the resource with a Failure that
 * carries the throwable but keeps current.data. Next.next is called without effects.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource

data class OnLoadFailed(val throwable: Throwable) : LoadState<List<Candle2>>() {
    override fun update(current: Resource<List<Candle2>>): Next<Resource<List<Candle2>>, Nothing> =
        Next.next(Failure(throwable, current.data))
}
