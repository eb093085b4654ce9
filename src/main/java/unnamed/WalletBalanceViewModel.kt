package unnamed

import androidx.lifecycle.MutableLiveData

import com.zalveria.android.util.log.Logger

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Exposes the Solana wallet balance; the subscription starts at construction and lives until
 * disposables is cleared.
 */
class WalletBalanceViewModel(
    private val walletRepository: ExplorerStateHolder
) : BaseViewModel() {

    val balance = MutableLiveData<ChainBalance>()

    /** The chain's explorers and the kept one, for explorer links (ExplorerLinkHandler). */
    val explorers = MutableLiveData<ExplorerSelection>()

    /** The balance's subscription; a new load takes its place. */
    private var loading: Disposable? = null

    init {
        load()
        disposables.add(
            walletRepository.getExplorers()
                .filter { it.explorers.isNotEmpty() }
                .subscribeBy(onError = Logger::e, onNext = explorers::postValue)
        )
    }

    /** The chooser's "do not show this again": links open in [explorerId] from now on. */
    fun setExplorerId(explorerId: String) = walletRepository.setExplorerId(explorerId)

    /** Pull to refresh on the transaction list: asks the balance again. */
    fun onRefresh() {
        load()
    }

    private fun load() {
        loading?.let(disposables::remove)
        loading = walletRepository.getWalletBalance(Chain.Solana)
            .subscribeBy(onError = Logger::e, onNext = balance::postValue)
            .also(disposables::add)
    }
}
