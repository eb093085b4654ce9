package unnamed

import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.Currency
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers

/**
 * The loop of one discover coin list (all coins, or one category's or sector's): each event of
 * [CoinListLoop] gives the list's next states, loaded page by page from [CoinRepository]. A new
 * search text, sort or set of filters loads the list again from its first page; the next page is
 * added to the rows already loaded.
 */
class CoinChartDataSource(
    private val groupId: String?,
    private val origin: CoinOrigin?,
    private val coinRepository: CoinRepository,
) {

    fun build(
        initial: Resource<CoinListModel>,
        effects: Set<CoinListLoop.Event>,
    ): ObservableTransformer<CoinListLoop.Event, Resource<CoinListModel>> = ObservableTransformer { events ->
        var model = initial.data ?: CoinListModel(
            groupId, null, CoinSortOption.DEFAULT, ChangeFilter.Change24h, null, Currency.DEFAULT,
            emptyList(), Loading(), None, false, emptyList(),
        )
        events.startWith(effects).concatMap { event ->
            val next = when (event) {
                is CoinListLoop.FilterState -> model.copy(query = event.query)
                is CoinListLoop.SortChanged -> model.copy(sort = event.sort)
                // The rows already hold every period's change: the list is shown again, not loaded.
                is CoinListLoop.PeriodChanged -> {
                    model = model.copy(change = event.change)
                    return@concatMap Observable.just(if (model.items.isEmpty() && model.loadState !is Success) Loading(model) else Success(model))
                }
                // As OnCurrencyChanged: the same currency changes nothing, another loads the list again in it.
                is CoinListLoop.CurrencyChanged -> {
                    if (event.currency == model.currency) return@concatMap Observable.empty()
                    model.copy(currency = event.currency)
                }
                is CoinListLoop.FiltersChanged -> {
                    if (event.filters == model.filters) return@concatMap Observable.empty()
                    model.copy(filters = event.filters)
                }
                else -> model
            }
            val more = event == CoinListLoop.LoadMore
            // A next page only follows a loaded list that has more rows.
            if (more && (model.isEndOfList || model.loadState !is Success)) return@concatMap Observable.empty()
            val offset = if (more) model.items.size else 0
            val loading = if (more) next.copy(loadMoreState = Loading()) else next.copy(loadState = Loading())
            model = loading
            coinRepository.loadPage(
                groupId, origin, next.query, next.sort.field, next.sort.direction, offset, PAGE_SIZE, next.currency.code,
                next.filters.map { it.filter to it.value as Filter },
            ).subscribeOn(Schedulers.io()).toObservable()
                .map<Resource<CoinListModel>> { page ->
                    val rows = page.mapNotNull { coinItemOf(it) }.map { SupportingSection(it.id, it) }
                    model = loading.copy(
                        items = (if (more) model.items else emptyList()) + rows,
                        loadState = Success(Unit),
                        loadMoreState = None,
                        isEndOfList = page.size < PAGE_SIZE,
                    )
                    Success(model)
                }
                .onErrorReturn { error ->
                    model = if (more) loading.copy(loadMoreState = Failure(error)) else loading.copy(loadState = Failure(error))
                    // Without rows to show the whole list failed; otherwise the rows stay.
                    if (model.items.isEmpty()) Failure(error, model) else Success(model)
                }
                .startWith(if (more || model.items.isNotEmpty()) Success(loading) else Loading(loading))
        }
    }

    companion object {
        const val PAGE_SIZE = 100
    }
}
