package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabSettings
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.log.Logger
import com.zalveria.android.util.toLiveData
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * The instrument screen's state (DependencyFactory case 23: the account, the instrument and the
 * number formatter): its header from the instrument's snapshot, its tabs in the saved order, and
 * the menu's inputs.
 */
class InstrumentTabSetupViewModel(
    val accountId: UUID?,
    val selection: InstrumentId,
    val numberFormatter: DecimalFormatter,
    val instrumentRepository: InstrumentRepository,
    val tabsRepository: InstrumentTabsHolder,
) : BaseViewModel() {

    /** The header: names, price and day figures of the instrument, as they change (the stored rows are read off the main thread). */
    val alertData: LiveData<Resource<AlertData>> =
        instrumentRepository.observeSnapshot(selection).subscribeOn(Schedulers.io())
            .map { MarketSnapshotMapper(this)(it) }.toLiveData()

    /** The tabs in the user's order. */
    val tabs: LiveData<List<InstrumentTabItem>> = tabsRepository.tabsSubject.toLiveData()

    /** The exchange whose promotion the menu shows. */
    val exchange = MutableLiveData<Exchange>()

    val proForTrading = MutableLiveData<ProForTradingModel>()

    val showToolbarHint = MutableLiveData(false)

    val isOrderFormOpen = MutableLiveData(false)

    /** Set when the user asks to edit the tabs (InstrumentTabSetupFragment). */
    val editTabs = MutableLiveData<Unit>()

    fun onEditTabsClick() {
        editTabs.value = Unit
    }

    /** The tab setup's reset: every tab in its first order, saved. */
    fun onResetClick() = saveTabs(InstrumentTabItem.values().toList())

    /** A tab (by its ordinal) dragged to a new position in the tab setup; saved in the new order. */
    fun onReorderTabItems(move: Pair<Int, Int>) {
        val (old, new) = move
        // Before the tabs are loaded the move is dropped.
        val current = tabsRepository.tabsSubject.value ?: return
        saveTabs(current.toMutableList().apply { add(new, removeAt(indexOfFirst { it.ordinal == old })) })
    }

    private fun saveTabs(tabs: List<InstrumentTabItem>) {
        tabsRepository.storage.instrumentTabSettings = InstrumentTabSettings(tabs)
        tabsRepository.tabsSubject.onNext(tabs)
    }

    /** The screen view goes to analytics with the instrument, once its snapshot is loaded. */
    fun trackScreen(instrumentId: InstrumentId, screen: Analytics.Screen) {
        disposables.add(
            instrumentRepository.loadInstrument(instrumentId).subscribeOn(Schedulers.io())
                .subscribe({ analytics.onInstrumentScreenViewed(it, screen) }, { Logger.e(it) })
        )
    }
}
