package unnamed

import com.zalveria.android.model.Resource
import java.util.UUID

/**
 * Flows through the generic resource update, so only present data is touched.
 */
data class OnInstrumentMovementFinished(val watchlistId: UUID, val force: Boolean) : ResourceUpdateEvent() {
    override fun update(current: Resource<WatchlistData>) = updateResourceData(current) { data ->
        data.onInstrumentMovementFinished(this)
    }
}
