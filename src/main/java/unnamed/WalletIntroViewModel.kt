/*
 * Exposes the intro repository's configuration flow to views as LiveData, converted through an
 * Observable.
 */
package unnamed

import com.zalveria.android.util.toLiveData

class WalletIntroViewModel(
    walletIntroRepository: WalletIntroConfigSource,
) : BaseViewModel() {

    val walletState =
        walletIntroRepository.configFlow.toObservable().toLiveData()
}
