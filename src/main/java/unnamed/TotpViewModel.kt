package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import io.reactivex.schedulers.Schedulers

class TotpViewModel(
    val totpProvider: TotpAuthService,
    val userManager: UserManager
) : BaseViewModel() {

    /**
     * result is the same LiveData instance as pendingResult, not a separate copy.
     */
    val pendingResult = MutableLiveData<Any?>()
    val result: MutableLiveData<Any?> = pendingResult

    /**
     * Disables two-factor with the entered code: Loading while the request runs, then Success, or a
     * Failure with the error the server's answer maps to. A non-numeric code throws before any request is made.
     */
    fun proceed(code: String) {
        val totpCode = code.toInt()
        pendingResult.value = Loading<Unit>()
        disposables.add(
            totpProvider.disable(totpCode)
                .subscribeOn(Schedulers.io())
                .subscribe({ pendingResult.postValue(Success(Unit)) }, { pendingResult.postValue(Failure<Unit>(it)) })
        )
    }
}
