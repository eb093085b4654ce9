package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.onboarding.presentation.model.OnboardingInstrumentConfig
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The onboarding's instruments, as the remote config's "onboardingInstruments" lists them, each with
 * its spot snapshot (its price). They are loaded while the onboarding screen lives (observePairStatus)
 * and dropped with it (clearPairStatus).
 */
class OnboardingInstrumentRepository(
    private val remoteConfig: RemoteConfigSource,
    moshi: Moshi,
    private val instrumentRepository: InstrumentRepository,
) : OnboardingFlowState {

    val configAdapter: JsonAdapter<OnboardingInstrumentConfig> = moshi.adapter(OnboardingInstrumentConfig::class.java)

    private val instrumentsSubject = BehaviorSubject.create<List<AlertParams>>()
    private val disposables = CompositeDisposable()

    /** The configured instruments, once loaded; an absent or broken config gives none, an instrument without snapshot is left out. */
    val instrumentsObservable: Observable<List<AlertParams>> = instrumentsSubject

    fun observePairStatus() {
        disposables.add(
            remoteConfig.fetchRemoteValue(remoteConfig.onboardingInstrumentsKey)
                .map { configAdapter.fromJson(it)!!.instruments }
                .flatMap { items ->
                    Observable.fromIterable(items).concatMapMaybe { item ->
                        instrumentRepository.loadInstrument(item.spotInstrumentId)
                            .map { AlertParams(item.spotInstrumentId, item.futuresInstrumentId, item.name, item.icon, it) }
                            .toMaybe()
                            .onErrorComplete()
                    }.toList()
                }
                .subscribe({ instrumentsSubject.onNext(it) }, { instrumentsSubject.onNext(emptyList()) })
        )
    }

    fun clearPairStatus() = disposables.clear()
}
