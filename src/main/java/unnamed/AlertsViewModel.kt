package unnamed

import androidx.lifecycle.LiveData

import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.toLiveData

class AlertsViewModel(
    val alertRepository: AlertRepository,
    onboardingRepository: OnboardingFlowState
) : BaseViewModel() {

    val refreshSubject = BehaviorSubject.create<Unit>()
    val mutableResult = PublishLiveData<Result<List<Alert>>>()
    val result: PublishLiveData<Result<List<Alert>>> = mutableResult

    /**
     * The cast means this only works when the injected state is an OnboardingRepositoryImpl,
     * otherwise it throws ClassCastException at construction.
     */
    val resultLiveData: LiveData<Any?> = (onboardingRepository as OnboardingRepositoryImpl).onboardingCompleted
            .doOnNext { mutableResult.postValue(Work.inProgress()) }
            .flatMap {
                // Every emission that is a Boolean or null loads alerts, and errors become a
                // Result.error item instead of ending the stream.
                when (it) {
                    is Boolean? -> alertRepository.getAlerts().startWithResultList().onErrorReturn { throwable ->
                        Result.error(
                            throwable
                        )
                    }
                    else -> alertRepository.signIn().startWithResultList().flatMap { refreshSubject.startOfResult() }
                }
            }
            .toLiveData()
}
