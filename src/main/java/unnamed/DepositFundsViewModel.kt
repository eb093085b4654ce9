/*
 * Loads transfer options from the wallet repository once, when the view model is created, on the
 * io scheduler. It publishes them through read-only LiveData. A failure is only logged, so data
 * stays unset.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DepositFundsViewModel(repository: WalletRepository) : BaseViewModel() {
    val mutableData = MutableLiveData<DepositData>()
    val data: LiveData<DepositData> = mutableData

    init {
        val subscription = Single.fromCallable { repository.getTransferOptions() }
            .subscribeOn(Schedulers.io())
            .subscribe({ data ->
                // posted: the value arrives on the io thread
                mutableData.postValue(data)
            }, { error -> Log.e("DepositFundsViewModel", "loading the deposit address failed", error) })
        // Added to disposables so this load can be disposed along with the others held there.
        disposables.add(subscription)
    }
}
