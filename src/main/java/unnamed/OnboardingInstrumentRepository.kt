package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.onboarding.presentation.model.OnboardingInstrumentConfig
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The onboarding's instruments, as the remote config's "onboardingInstruments" lists them. They are
 * loaded while the onboarding screen lives (observePairStatus) and dropped with it (clearPairStatus).
 */
class OnboardingInstrumentRepository(
    private val remoteConfig: RemoteConfigProvider,
    moshi: Moshi,
) : OnboardingFlowState {

    val configAdapter: JsonAdapter<OnboardingInstrumentConfig> = moshi.adapter(OnboardingInstrumentConfig::class.java)

    private val itemsSubject = BehaviorSubject.create<List<OnboardingInstrumentConfig.Item>>()
    private val disposables = CompositeDisposable()

    /** The configured instruments, once loaded; an absent or broken config gives none. */
    val itemsObservable: Observable<List<OnboardingInstrumentConfig.Item>> = itemsSubject

    fun observePairStatus() {
        disposables.add(
            remoteConfig.fetchRemoteValue(remoteConfig.onboardingInstrumentsKey)
                .map { configAdapter.fromJson(it)!!.instruments }
                .subscribe({ itemsSubject.onNext(it) }, { itemsSubject.onNext(emptyList()) })
        )
    }

    fun clearPairStatus() = disposables.clear()
}
