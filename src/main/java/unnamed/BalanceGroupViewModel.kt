/*
 * Keeps a category list state for one coin origin and refills it whenever the portfolio stream
 * emits. Each emission copies the portfolio currency into the state and reloads. The reload picks
 * a Fiat or Crypto source, sets loading on subscribe, and on success stores the coins and
 * publishes them through setLoading(false). An error is copied into the state without clearing the
 * loading flag.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.util.log.Logger

class BalanceGroupViewModel(
    val groupType: CoinOrigin,
    val coinRepository: CoinRepository,
    portfolioRepository: PortfolioRepository
) : BaseViewModel() {

    val state = MutableLiveData(CategoryListState())
    /**
     * The same LiveData object as state, typed as MutableLiveData, so writes through either name
     * are the same writes.
     */
    val viewState: MutableLiveData<CategoryListState> = state
    /**
     * Holds the latest successful list; it reaches the state only when setLoading(false) runs.
     */
    var coins = emptyList<CoinViewData>()

    init {
        disposables += portfolioRepository.portfolios()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { portfolio ->
                state.value = state.value?.copy(currency = portfolio.currency)
                // The currency is copied into the state first because loadData returns early while
                // the state's currency is null.
                loadData(false)
            }
            .subscribeBy(onError = Logger::e)
    }

    fun loadData(pullToRefresh: Boolean) {
        val currency = state.value?.currency ?: return
        val source = when (groupType) {
            CoinOrigin.Fiat -> coinRepository.observeCurrency(currency, pullToRefresh = pullToRefresh)
            CoinOrigin.Crypto -> coinRepository.observeCurrencyLive(currency, pullToRefresh = pullToRefresh)
        }
        disposables += source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setLoading(true) }
            .subscribeBy(
                onError = { state.value = state.value!!.copy(error = it) },
                onSuccess = { coins = it; setLoading(false) }
            )
    }

    fun setLoading(loading: Boolean) {
        val state = state.value
        // Publishes nothing when the flag already matches, so repeated calls with the same value
        // cause no extra emissions.
        if (state?.loading != loading) {
            if (loading) {
                this.state.value = checkNotNull(state) { "" }.copy(loading = true)
            } else {
                this.state.value = checkNotNull(state) { "" }.copy(coins = coins, loading = false, error = null)
            }
        }
    }
}
