package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.toLiveData
import java.math.BigDecimal
import java.util.UUID

class AlertEditViewModel(
    private val instrumentId: InstrumentId?,
    private val price: BigDecimal?,
    private val alertId: UUID?,
    private val savedStateHandle: SavedStateHandle,
    private val screen: Analytics.Screen,
    alertRepository: AlertRepository,
    alertEditLoopFactory: AlertEditLoopFactory
) : BaseViewModel() {

    companion object {
        private val ONE = BigDecimal("1")
        private val FIVE = BigDecimal("5")
        private val MINUS_ONE = BigDecimal("-1")
        private val MINUS_FIVE = BigDecimal("-5")
    }

    /**
     * The screen's input: AlertEditFragment hands each user action to the edit loop through it.
     */
    val stateSubject = ActionEventSink<AlertEditState>()
    private val mutableState = MutableLiveData<AlertEditState>()
    /**
     * Read-only view of mutableState, so only this view model can post new states.
     */
    val state: LiveData<AlertEditState> = mutableState
    private val mutableEvents = MutableLiveData<Any>()

    val alertsLiveData: LiveData<RemoteConfig> = alertRepository.observeRemoteConfig().toObservable().toLiveData()

    /**
     * Created lazily, so the edit loop is only built from the factory when first accessed.
     */
    val editLoop = LazyValues.create(LazyProvider(5, alertEditLoopFactory, this))
}
