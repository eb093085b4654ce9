package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Transfer options load once on creation on the io scheduler; errors are reported and data stays
 * unset.
 */
class DepositFundsViewModel(repository: WalletRepository) : BaseViewModel() {
    val mutableData = MutableLiveData<DepositData>()
    val data: LiveData<DepositData> = mutableData

    init {
        val subscription = CallableSingle({ repository.getTransferOptions() }, 1)
            .subscribeOn(IoScheduler.io)
            .subscribe({ data ->
                mutableData.value = data
            }, { error -> ErrorReporter.report(error) })
        // Keeping the subscription in disposables ends it with the view model.
        DisposableExtensions.add(disposables, subscription)
    }
}
