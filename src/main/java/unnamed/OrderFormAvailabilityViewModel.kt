package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.toLiveData

/**
 * Whether the instrument screen's order form can open: with an account on the instrument's
 * exchange it is open; without one it is pending (the demo form, until an account is added).
 */
class OrderFormAvailabilityViewModel(
    val instrumentId: InstrumentId,
    val accountRepository: AccountRepository,
) : BaseViewModel() {

    val availability: LiveData<FormAvailability> = accountRepository.getAccounts(instrumentId.exchange)
        .filter { it is Success }
        .map<FormAvailability> { if (it.data.isNullOrEmpty()) FormAvailabilityPending else FormAvailabilityOpen }
        .distinctUntilChanged()
        .toLiveData()
}
