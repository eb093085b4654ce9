package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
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
    val stateSubject = ActionEventSink<AlertEditEvent>()
    private val mutableState = MutableLiveData<AlertEditModel>()
    /**
     * Read-only view of mutableState, so only this view model can post new states.
     */
    val state: LiveData<AlertEditModel> = mutableState
    private val mutableEvents = MutableLiveData<Any>()

    /** Each submitted form (the screen hides the keyboard). */
    val events: LiveData<Any> = mutableEvents

    /**
     * The message of each failed save or deletion (null: no message), the server's limit message
     * past the plan's alert limit too.
     */
    val alertsLiveData: LiveData<String?> = MediatorLiveData<String?>().apply {
        var shown: Any? = null
        addSource(mutableState) { model ->
            val failure = (model.alertSetStatus as? Failure<*>) ?: (model.alertDeletionStatus as? Failure<*>)
            if (failure != null && failure !== shown) value = failure.throwable.message
            shown = failure
        }
    }

    /**
     * Created lazily, so the edit loop is only built from the factory when first accessed.
     */
    val editLoop = lazy {
        AlertEditLoop(
            stateSubject,
            alertEditLoopFactory,
            mutableState,
            if (alertId != null) GetAlert(alertId, price, screen) else NewAlert(instrumentId, price, screen),
        )
    }

    /** Saves the form's alert; a form without a value is refused (AlertEditUpdater). */
    fun submit(instrumentId: InstrumentId, screen: Analytics.Screen) {
        mutableEvents.value = Unit
        stateSubject.accept(AlertEditUpdater)
    }
}

/** A new alert's form submitted from [screen]: the alert is created as the form holds it. */
fun AlertEditViewModel.openAlertCreation(screen: Analytics.Screen) {
    state.value?.instrumentId?.let { submit(it, screen) }
}
