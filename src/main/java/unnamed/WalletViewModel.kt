package unnamed

import com.zalveria.android.util.livedata.PublishLiveData

class WalletViewModel(
    private val walletRepository: WalletRepository,
    walletLocalRepository: WalletLocalRepository
) : BaseViewModel() {
    private val _state = PublishLiveData<State>()
    val state: PublishLiveData<State> = _state
    /**
     * The wallets are loaded on the io scheduler, and the subscription is added to disposables so
     * it ends with the view model.
     */
    fun refreshWallets() {
        val wallets = (walletRepository as WalletRepositoryImpl).wallets
        val mapped = SingleOperator(wallets, WalletFunctionAdapter(WalletLambda(7), 6), 1)
        val scheduled = mapped.subscribeOnScheduler(AppSchedulers.io)
        // Only a success callback is passed, with null for the other handler slot.
        val subscription = RxSubscribe.subscribeBy(scheduled, null, ViewModelCallback(this, 16), 1)
        DisposableHelpers.add(disposables, subscription)
    }
}
