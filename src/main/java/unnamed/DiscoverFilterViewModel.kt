/*
 * Builds the filter sections for the discovery screen. It waits for the first portfolios emission,
 * and firstOrError fails if that stream completes empty. After that, each filter change loads
 * filtered balances and formats them into a section list exposed as LiveData.
 */
package unnamed

import android.content.Context
import com.zalveria.android.util.toLiveData

class DiscoverFilterViewModel(
    private val context: Context,
    private val discoverFilterFormatter: FilterLabelFormatter,
    discoveryStorage: DiscoveryStorage,
    coinRepository: CoinRepository,
    portfolioRepository: PortfolioRepository
) : BaseViewModel() {

    val filtersLiveData = portfolioRepository.getPortfolios()
        .firstOrError()
        .flatMapObservable {
            // flatMap does not cancel older loads, so results for an earlier filter can still
            // arrive after a newer one; a null filter throws at !!.
            discoveryStorage.filter
                .flatMap { filter ->
                    coinRepository.getFilteredBalances(filter!!)
                        .map { (available, quote) ->
                            discoverFilterFormatter.getFiltersSectionList(filter, available, quote)
                        }
                }
        }
        .toLiveData()

}
