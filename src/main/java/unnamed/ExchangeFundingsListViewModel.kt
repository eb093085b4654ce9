package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.toLiveData
import io.reactivex.subjects.BehaviorSubject

/**
 * An account's fundings list (FundingListFragment, the account details' fundings tab), by exchange and
 * optionally one symbol. Neither the app's server protocol nor anything the build holds carries
 * fundings (only the legacy direct trading over XChange read them, switched off), so the list has
 * none; its search opens and closes over that empty list. unnamed/ExchangeFundingsViewModel.kt holds
 * another version (on a fundings store and poller declared nowhere) and stays listed.
 */
class ExchangeFundingsViewModel(
    private val exchangeId: String,
    private val symbolId: String?,
) : BaseViewModel() {

    private val search = BehaviorSubject.createDefault(FundingSearch(false, null))

    val state: LiveData<Resource<OrderListState>> = search.distinctUntilChanged()
        .map<Resource<OrderListState>> { Success(OrderListState(0, emptyList(), it.expanded, it.query)) }
        .toLiveData()

    fun setExpanded(expanded: Boolean) {
        search.onNext(FundingSearch(expanded, if (expanded) search.value?.query else null))
    }

    /** A blank query means no search. */
    fun search(query: String) {
        search.onNext(FundingSearch(search.value?.expanded ?: false, query.ifBlank { null }))
    }

    /** The list selects no rows: its action mode ends with nothing to clear. */
    fun setSelectionMode(isInMode: Boolean) = Unit

    fun clearSelection() = Unit

    /** Nothing is loaded, so no error row offers a retry. */
    fun onErrorClicked(error: Throwable) = Unit

    fun trackScreenView(instrumentId: InstrumentId, screen: Analytics.Screen) {
        trackInstrumentScreen(instrumentId, screen)
    }
}

private data class FundingSearch(val expanded: Boolean, val query: String?)
