package unnamed

import androidx.lifecycle.MutableLiveData

import com.zalveria.android.util.log.Logger

import io.reactivex.rxkotlin.subscribeBy

/**
 * Exposes the Solana wallet balance; the subscription starts at construction and lives until
 * disposables is cleared.
 */
class WalletBalanceViewModel(
    private val walletRepository: PriceAlertApi
) : BaseViewModel() {

    val balance = MutableLiveData<PriceValue>()

    init {
        disposables.add(
            walletRepository.getWalletBalance(WalletChain.Solana)
                .subscribeBy(onError = Logger::e, onNext = balance::postValue)
        )
    }
}
