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
        disposables.add(
            walletRepository.getWalletBalance(Chain.Solana)
                .subscribeBy(onError = Logger::e, onNext = balance::postValue)
        )
    }
}
