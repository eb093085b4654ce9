/*
 * Exposes, as LiveData, the fundings for the account that exchangeId and accountId select.
 * switchMap drops the previous fundings request each time the observed account changes.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.toLiveData
import java.util.UUID

class ExchangeFundingsViewModel(
    private val exchangeId: String,
    private val label: String?,
    accountId: UUID?,
    private val fundingsRepository: OrderFlowOwner,
    accountRepository: AccountRepository,
    private val dateFormatter: DateFormatter,
) : BaseViewModel() {

    /**
     * combineLatest pairs the fundings with the inherited events stream and keeps only the
     * fundings, so each new distinct event re-emits the latest list. Nothing is emitted until both
     * streams have emitted once.
     */
    val fundings: LiveData<List<Funding>> = Observables.combineLatest(
        accountRepository.observeAccount(exchangeId, accountId)
            .switchMap { fundingsRepository.getFundings(it) }
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged(),
        events
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged(),
    ) { fundings, _ -> fundings }
        .toLiveData()
}
