/*
 * Loads one origin's groups off the main thread and turns each into a row with formatted percents
 * and money. The full list is kept in groups, while state holds what is shown. setLoading(false)
 * publishes the rows that match the current query, onQueryChanged filters the kept list again and
 * stopSearch restores all of it, so searching never reloads. forceLoad runs at construction and
 * again on each call, and its subscription is added to disposables.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.discover.category.data.CategoryListItemDto
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.formatter.RichTextMethod
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

/**
 * The state of a category or sector list: the rows shown (all groups, or those whose name holds
 * the search text), the load's state and the currency of the figures.
 */
data class CategoryListState(
    val resource: Resource<Unit> = None,
    val items: List<CategoryListItemModel> = emptyList(),
    val query: String? = null,
    val currency: Currency? = null,
) {
    /**
     * An empty query still counts as an active search. Only stopSearch sets query back to null.
     */
    val isSearchActive: Boolean get() = query != null
}

/**
 * The discover tab's category or sector page ([groupType]): the groups from [CoinRepository],
 * searched by name on the device.
 */
class CategoryListViewModel(
    private val groupType: CoinOrigin,
    private val coinRepository: CoinRepository,
    private val formatter: DecimalFormatter,
) : BaseViewModel() {

    /**
     * Starts with the default currency, which forceLoad reads both for the request and for the
     * money labels.
     */
    val state = MutableLiveData(CategoryListState(currency = Currency.DEFAULT))

    /**
     * The unfiltered rows of the last successful load. Searches filter this list, never
     * state.items.
     */
    private var groups: List<CategoryListItemModel> = emptyList()

    init {
        forceLoad()
    }

    fun forceLoad() {
        // Reads the currency once, so the code sent to the repository and the symbol in the labels
        // always agree.
        val currency = state.value?.currency ?: Currency.DEFAULT
        setLoading(true)
        // An error changes only the resource, so the previous rows stay shown. On success the rows
        // are stored before setLoading(false) publishes them.
        disposables += coinRepository.loadGroups(groupType, currency.code)
            .map { list -> list.map { it.toModel(currency) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { state.value = state.value!!.copy(resource = Failure(it)) },
                onSuccess = { groups = it; setLoading(false) },
            )
    }

    /** Ending a load shows the groups that match the search text. */
    fun setLoading(loading: Boolean) {
        val current = state.value!!
        state.value = if (loading) {
            current.copy(resource = Loading())
        } else {
            // A reload during a search shows only the matches. For example, with query "defi" and
            // groups DeFi and Gaming, only DeFi is shown.
            current.copy(resource = Success(Unit), items = matching(current.query))
        }
    }

    fun onQueryChanged(query: String) {
        state.value = state.value!!.copy(query = query, items = matching(query))
    }

    fun stopSearch() {
        state.value = state.value!!.copy(query = null, items = groups)
    }

    /**
     * A blank query matches everything. Otherwise the trimmed query is compared without case, and
     * a row with a null name never matches.
     */
    private fun matching(query: String?) =
        if (query.isNullOrBlank()) groups else groups.filter { it.name?.contains(query.trim(), ignoreCase = true) == true }

    /**
     * Each change becomes a percent text plus a flag for whether it is below zero. A missing
     * figure leaves both null.
     */
    private fun CategoryListItemDto.toModel(currency: Currency) = CategoryListItemModel(
        id, name, coins,
        changePercent24h?.let(formatter::formatPercent), changePercent24h?.let { it.signum() < 0 },
        changePercent7d?.let(formatter::formatPercent), changePercent7d?.let { it.signum() < 0 },
        changePercent30d?.let(formatter::formatPercent), changePercent30d?.let { it.signum() < 0 },
        marketCap?.let { money(it, currency) },
        volume24h?.let { money(it, currency) },
    )

    /**
     * Puts the currency symbol before a shortened amount with two decimals and grouping, built as
     * spannable text.
     */
    private fun money(value: BigDecimal, currency: Currency): CharSequence =
        currency.symbol + formatter.formatShortened(value, 2, allowGrouping = true, richTextMethod = RichTextMethod.Spannable)
}
