/*
 * Holds one immutable snapshot of a coin list: its grouping, sort, change filter, query, currency,
 * sections, load states, end flag and filters.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.Currency

data class CoinListModel(
    val groupId: String?,
    val groupDescription: GroupDescription?,
    val sort: CoinSortOption,
    val change: ChangeFilter,
    val query: String?,
    val currency: Currency,
    val items: List<SupportingSection<*>>,
    val loadState: Resource<Unit>,
    val loadMoreState: Resource<String>,
    val isEndOfList: Boolean,
    val filters: List<FilterData<*>>,
) {
    /**
     * Set once at construction, so copy() recomputes it for the new query.
     */
    val hasQuery: Boolean = query != null
}
