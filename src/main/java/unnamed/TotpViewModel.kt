package unnamed

import androidx.lifecycle.MutableLiveData

class TotpViewModel(
    val totpProvider: TotpAuthService,
    val userManager: UserManager
) : BaseViewModel() {

    /**
     * result is the same LiveData instance as pendingResult, not a separate copy.
     */
    val pendingResult = MutableLiveData<Any?>()
    val result: MutableLiveData<Any?> = pendingResult

}
