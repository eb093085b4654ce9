/*
 * Exposes portfolio items as LiveData, passing each emission of the repository's portfolio stream
 * through a single that is built from coinRepository and this view model; the filter, context,
 * formatter and discovery storage it receives are kept as public properties.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import com.zalveria.android.util.toLiveData

class ChartOrderViewModel(
    discoverFilter: DiscoverFilter,
    context: Context,
    discoverFilterFormatter: FilterLabelFormatter,
    portfolioRepository: PortfolioRepository,
    discoveryStorage: DiscoveryStorage,
    coinRepository: CoinRepository
) : BaseViewModel() {

    val discoverFilter = discoverFilter
    val context = context
    val filterFormatter = discoverFilterFormatter
    val discoveryStorage = discoveryStorage
    /**
     * Because switchMapSingle is used, a pending single is dropped once a newer portfolio list
     * arrives, so only the latest list reaches observers.
     */
    val portfolioItems: LiveData<List<PortfolioListItem>> =
        portfolioRepository.getPortfolioItems()
            .switchMapSingle(DispatchFunction1(23, coinRepository, this))
            .toLiveData()
}
