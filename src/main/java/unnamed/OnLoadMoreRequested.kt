/*
 * Mobius update for a load-more event: it marks the loaded coin list expanded and emits one
 * CoinRequest rebuilt from that list's filters, sort, currency, page size and ignored ids.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

internal data object OnLoadMoreRequested : LoadState2() {
    override fun update(current: Resource<CoinListModel>): Next {
        // Without loaded data there is nothing to expand or request, so the state stays unchanged.
        val prevState = current.data ?: return Next.noChange()
        return Next.next(
            current.mapData { it: CoinListModel -> it.copy(isExpanded = true) },
            setOf(
                CoinRequest(
                    filters = prevState.filters.map { it.filter to it.values },
                    sort = prevState.sort,
                    currency = prevState.currency,
                    pageSize = prevState.pageSize,
                    ignoredIds = prevState.ignoredIds
                )
            )
        )
    }

    override fun toString(): String {
        return "OnLoadMoreRequested"
    }
}
