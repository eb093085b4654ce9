/*
 * Builds coin lists and filter-row models. loadCoins chains a coin query with a mapping step and
 * moves the work to the background scheduler. buildRichRow turns one filter pair into a labelled
 * DiscoverFilterModel, using per-filter configuration from a map.
 */
package unnamed

import com.zalveria.android.model.enums.Currency
import com.zalveria.android.util.formatter.RichTextMethod

class CoinDiscoveryViewModel(
    private val query: String?,
    private val config: CoinOrigin?,
    coinRepository: CoinRepository,
    private val discoveryStorage: DiscoveryStorage,
    private val discoverFilterFormatter: FilterLabelFormatter,
    portfolioRepository: PortfolioRepository
) {
    val coinRepository: CoinRepository = coinRepository
    private val sortFilter = EffectTransformer(portfolioRepository, this, 0)
    private val priceFilter = FilterBinding(this, 0)
    private val volumeFilter = FilterBinding(this, 1)
    private val changeFilter = FilterBinding(this, 2)
    private val portfolioCoins = PortfolioCoinsFilter(portfolioRepository, 0)
    private val portfolioFilter = EffectTransformer(portfolioRepository, this, 1)

    fun loadCoins(filters: List<*>, sort: CoinListSort?, currency: Currency, searchText: String?, limit: Int): RxSingle {
        // Throws ClassCastException unless the injected CoinRepository is a CoinRepositoryImpl.
        val repository = coinRepository as CoinRepositoryImpl
        val source = DeferredSingle(CoinQueryCallable(filters, repository, currency, 2), 0)
        // currency feeds both the query and the mapper, while limit, sort and searchText are
        // passed only to the mapping step.
        val mapper = FunctionAdapter(CoinListMapper(this, currency, limit, sort, searchText), 7)
        return MappedSingle(source, mapper, 0).subscribeOn(AppSchedulers.background)
    }

    fun buildRichRow(model: Map<Any?, Any?>, refCursor: Pair<*, *>): DiscoverFilterModel {
        val field = refCursor.first as DiscoverFilter
        val value = refCursor.second as Filter
        val second = refCursor.second as Filter
        // A missing key and a null value both throw. For example, with no entry for the filter,
        // the message reads "No config for" followed by that filter.
        val entry = model[refCursor.first] as FilterConfig?
            ?: throw IllegalStateException("No config for ${refCursor.first}")
        return DiscoverFilterModel(
            discoverFilter = field,
            filter = value,
            label = discoverFilterFormatter.format(
                second,
                entry,
                RichTextMethod.Compose
            )
        )
    }
}
