package unnamed

import com.zalveria.android.util.lifecycle.AppLockManager
import com.zalveria.android.util.toLiveData
import io.reactivex.schedulers.Schedulers

class WalletLockViewModel(
    val appLockManager: AppLockManager,
    walletRepository: ExplorerStateHolder,
) : BaseViewModel() {

    val isAppLockAllowed = run {
        // Maps each wallet list to true unless isAnySafetybox holds, with the subscription on the
        // io scheduler.
        walletRepository.walletsObservable
            .map { wallets: List<Wallet> -> !wallets.isAnySafetybox }
            .subscribeOn(Schedulers.io())
            .toObservable()
            .toLiveData()
    }
}
