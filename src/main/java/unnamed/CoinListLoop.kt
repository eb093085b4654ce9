package unnamed

/**
 * What drives the discover coin list ([CoinChartDataSource.build]): a search text, a sort, the
 * filters, the next page or a fresh load.
 */
object CoinListLoop {
    sealed class Event

    /** The search text; null when no search is open, "" for an open search without text. */
    data class FilterState(val query: String?) : Event()

    data class SortChanged(val sort: SortOption2) : Event()

    /** The period whose price change the rows show. */
    data class PeriodChanged(val change: ChangeFilter) : Event()

    /** The filters of [DiscoveryStorage] with their values. */
    data class FiltersChanged(val filters: List<SectionId<*>>) : Event()

    /** Loads the list again from its first page (also the loop's first effect). */
    object Load : Event()

    object LoadMore : Event()
}
