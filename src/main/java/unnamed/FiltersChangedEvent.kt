/*
 * A Mobius update event that replaces the coin list filters. When the new list differs from the
 * current one, it returns the updated model plus a CoinListData effect, built from
 * filter-to-values pairs and the current sort, currency and query. It makes no change if the lists
 * are equal or if the resource holds no data.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.model.mapData

data class FiltersChangedEvent(@JvmField val filters: List<FilterEntry>) : LoadState2() {
    override fun update(current: Resource<CoinListModel>): Next {
        val state: CoinListModel? = current.data
        val list = state?.filters
        // Equality uses List.equals, so the same entries in the same order count as unchanged.
        if (list == filters) {
            return Next.noChange()
        }
        val m: CoinListModel = current.data ?: return Next.noChange()
        val resource = current.mapData { it.copy(filters = filters) }
        val c = m.sort
        val f: Currency? = m.currency
        val e1: String? = m.query
        // Each entry becomes a filter-to-values pair, and the effect's fourth argument is always
        // an empty list.
        val pairs = filters.map { it.filter to it.values }
        return Next.next(resource, setOf(CoinListData(pairs, c, f, emptyList(), e1)))
    }

    override fun toString(): String = "OnFiltersChanged(filters=$filters)"
}
