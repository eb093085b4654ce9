package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.mapData
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.toLiveData
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import java.util.UUID

/** The onboarding's alert page: the configured instruments, one of them picked, and the first alert made on it. */
class AlertsViewModel(
    val alertRepository: AlertRepository,
    onboardingRepository: OnboardingFlowState
) : BaseViewModel() {

    /** The instrument picked for the alert (a tapped row); none until a row is tapped. */
    val refreshSubject = BehaviorSubject.create<AlertParams>()
    val mutableResult = PublishLiveData<Resource<Unit>>()

    /** The alert's creation: Loading while it is made, then Success (also when nothing was picked) or Failure. */
    val refreshEvents: LiveData<Resource<Unit>> = mutableResult

    /** The instrument rows, the picked one selected. */
    val alertsLiveData: LiveData<List<AlertParams>> = Observable.combineLatest(
        (onboardingRepository as OnboardingInstrumentRepository).instrumentsObservable,
        refreshSubject.map { listOf(it.instrumentId) }.startWith(emptyList<com.zalveria.android.model.entities.InstrumentId>()),
        BiFunction<List<AlertParams>, List<com.zalveria.android.model.entities.InstrumentId>, List<AlertParams>> { items, picked ->
            items.map { it.copy(isSelected = it.instrumentId in picked) }
        }
    ).toLiveData()

    /**
     * Next: a price alert on the picked instrument 5% above its price (200 gives 210.00), through the
     * alert repository. With nothing picked no alert is made and the page is done at once; a pick
     * without a price makes none and posts nothing.
     */
    fun createAlert() {
        val params = refreshSubject.value
        if (params == null) {
            mutableResult.postValue(Success(Unit))
            return
        }
        val price = params.price ?: return
        val threshold = price.multiply(BigDecimal("1.05"))
        disposables.add(
            alertRepository.createPriceAlert(
                UUID.randomUUID(),
                params.instrumentId,
                threshold,
                null,
                null,
                false,
                AlertStatus.Enabled,
                Analytics.Screen.Onboarding,
            )
                .doOnSubscribe { mutableResult.postValue(Loading()) }
                .subscribe(
                    { result -> mutableResult.postValue(result.mapData { }) },
                    { mutableResult.postValue(Failure(it)) },
                )
        )
    }
}
