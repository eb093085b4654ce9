package unnamed

import com.zalveria.android.model.Resource
import java.util.UUID

data class SetWatchlistSort(
    val watchlistId: UUID,
    val sort: SortOption,
) : ResourceUpdateEvent() {

    /**
     * Builds the new state through reduce with this event as transform type 7.
     */
    override fun update(current: Resource<*>): UpdateResult =
        reduce(current, EventTransform(this, 7))
}
