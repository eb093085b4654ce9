package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.log.Logger

/**
 * What the instrument screen shows of the user's accounts on the instrument's exchange (balances,
 * order form): refreshed after an order or an alert was placed from the screen.
 */
class InstrumentDependencies(
    val instrumentId: InstrumentId,
    private val accountRepository: AccountRepository,
) {
    fun refresh() {
        accountRepository.refresh().subscribe({}, { Logger.e(it) })
    }
}
