/*
 * Event that, when the current Resource is successful, returns a copy of the state with
 * searchQuery set to the new query, which may be null.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.extensions.onSuccess

data class OnSearchTickerQueryChange(val query: String?) : ResourceUpdateEvent() {

    override fun update(current: Resource): Next =
        current.onSuccess {
            withState {
                copy(searchQuery = query)
            }
        }
}
