package unnamed

import com.zalveria.android.model.enums.Currency

/**
 * What drives the discover coin list ([CoinChartDataSource.build]): a search text, a sort, the
 * filters, the currency, the next page or a fresh load.
 */
object CoinListLoop {
    sealed class Event

    /** The search text; null when no search is open, "" for an open search without text. */
    data class FilterState(val query: String?) : Event()

    data class SortChanged(val sort: CoinSortOption) : Event()

    /** The period whose price change the rows show. */
    data class PeriodChanged(val change: ChangeFilter) : Event()

    /** The filters of [DiscoveryStorage] with their values. */
    data class FiltersChanged(val filters: List<FilterData<*>>) : Event()

    /** The portfolio's target asset, in which the list is priced (OnCurrencyChanged). */
    data class CurrencyChanged(val currency: Currency) : Event()

    /** Loads the list again from its first page (also the loop's first effect). */
    object Load : Event()

    object LoadMore : Event()
}
