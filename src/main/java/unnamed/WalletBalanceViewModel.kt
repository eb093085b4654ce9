package unnamed

import androidx.lifecycle.MutableLiveData

import com.zalveria.android.util.log.Logger

import io.reactivex.rxkotlin.subscribeBy

/**
 * Exposes the Solana wallet balance; the subscription starts at construction and lives until
 * disposables is cleared.
 */
class WalletBalanceViewModel(
    private val walletRepository: ExplorerStateHolder
) : BaseViewModel() {

    val balance = MutableLiveData<ChainBalance>()

    init {
        load()
    }

    /** Pull to refresh on the transaction list: asks the balance again. */
    fun onRefresh() {
        load()
    }

    private fun load() {
        disposables.add(
            walletRepository.getWalletBalance(Chain.Solana)
                .subscribeBy(onError = Logger::e, onNext = balance::postValue)
        )
    }
}
