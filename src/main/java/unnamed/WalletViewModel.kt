package unnamed

import com.zalveria.android.util.log.Logger
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class WalletViewModel(
    private val walletRepository: ExplorerStateHolder,
    private val walletLocalRepository: WalletRepository
) : BaseViewModel() {
    /**
     * The wallets are loaded on the io scheduler and handed to the repository's wallet stream;
     * the subscription is added to disposables so it ends with the view model.
     */
    fun refreshWallets() {
        val wallets = Single.fromCallable { walletLocalRepository.loadWallets() }
        val subscription = wallets.subscribeOn(Schedulers.io())
            .subscribe({ walletLocalRepository.walletsSubject.onNext(it) }, { Logger.e(it) })
        disposables.add(subscription)
    }
}
