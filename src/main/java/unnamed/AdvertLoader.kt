/*
 * Throttles loading of advert configuration, sharing state under `lock`. `refreshIfStale` starts a
 * load only when none is running: at once if the 30-second interval has passed since
 * `lastRefreshTime`, otherwise through a single retry scheduled on the io scheduler three minutes
 * later. `loadAdvertConfig` chains the lazily created config `Single` through two derived stages
 * and a success action on the io scheduler. It stores the subscription so that later refresh calls
 * can see a load in flight. `tryNextProvider` walks a shared iterator of ad services, and
 * `trackClick` resolves the advertising id on io before running its completable.
 */
package unnamed

import com.google.android.gms.common.util.Clock
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.advert.data.dto.AdvertConfig
import com.zalveria.android.util.advertising.AdvertisingIdProvider
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class AdvertLoader(
    val advertProviderFacade: AdServiceRegistry,
    val advertisingIdProvider: AdvertisingIdProvider,
    val requestService: InstrumentRequestService,
    val remoteConfigProvider: RemoteConfigSource,
    val clock: Clock,
    moshi: Moshi
) : AdvertProvider {

    companion object {
        /**
         * 30 s is 30,000 ms. With `lastRefreshTime` still at its initial 0, any wall-clock time
         * exceeds this, so the first refresh loads at once.
         */
        val REFRESH_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(30)
    }

    /**
     * Guards the check-and-set of both disposables so that concurrent refresh calls cannot start
     * two loads or two retries.
     */
    val lock = Any()

    var lastRefreshTime = 0L
    var advertDisposable: Disposable? = null
    var retryDisposable: Disposable2? = null

    val attemptCount = AtomicInteger(0)

    val configSubject = BehaviorSubject.create()
    val advertSubject = BehaviorSubject.create()

    val advertConfigAdapter = moshi.adapter(AdvertConfig::class.java)

    /**
     * Built once on first access and then reused, so every `advertConfigSingle` call returns the
     * same `Single`.
     */
    private val configSource = lazy(SwitchFactory(this, 5))

    fun advertConfigSingle(): Single<*> = configSource.value as Single<*>

    fun refreshIfStale() {
        synchronized(lock) {
            // A non-null, undisposed subscription means a load is still running, and the whole
            // call is then a no-op.
            if (advertDisposable == null || advertDisposable?.isDisposed == true) {
                val currentTimestamp = clock.currentTimeMillis()
                // Reload right away once the interval has passed, otherwise schedule a delayed retry
                if (currentTimestamp - lastRefreshTime >= REFRESH_INTERVAL_MILLIS) {
                    // Cancels any pending delayed retry so that it does not fire again right after
                    // this immediate load.
                    retryDisposable?.dispose()
                    loadAdvertConfig()
                } else {
                    // Keeps at most one pending retry; repeated calls inside the interval do not
                    // stack timers.
                    if (retryDisposable == null || retryDisposable?.isDisposed == true) {
                        retryDisposable = Schedulers.io()
                            .scheduleDirect(SwitchRunnable(this, 8), 3, TimeUnit.MINUTES)
                    }
                }
            }
        }
    }

    fun loadAdvertConfig() {
        val config = advertConfigSingle()
        val mapped = DerivedSingle(config, FunctionAdapter(AdvertConfigFunction(this, 0), 8), 1)
        val scheduled = DerivedSingle(mapped, FunctionAdapter(AdvertConfigFunction(this, 1), 10), 0)
            .scheduleOn(Schedulers.io())
        val withSuccessAction =
            SuccessActionSingle(scheduled, ActionErrorMapper(AdvertConfigFunction(this, 2), 8), 2)
        // Keeping this disposable is what lets `refreshIfStale` detect an in-flight load.
        advertDisposable = RxSubscribers.subscribeSingle(
            withSuccessAction,
            ErrorCallback(23),
            AdvertConfigFunction(this, 3)
        )
    }

    /**
     * Each call consumes one element from the same iterator, so each provider is loaded at most
     * once per walk. An empty or exhausted iterator yields an immediate `NoSuchElementException`
     * error.
     */
    fun tryNextProvider(iterator: Iterator<AdService>): Single<*> {
        if (iterator.hasNext()) {
            val single = iterator.next().load()
            // On failure fall through to the next provider
            return DerivedSingle(single, FunctionAdapter(SwitchLambda4(17, this, iterator), 11), 2)
        } else {
            return Single.error(
                NoSuchElementException()
            )
        }
    }

    /**
     * The returned disposable lets the caller cancel the click report.
     */
    fun trackClick(advertModel: AdvertModel): Disposable2 {
        val scheduler = Schedulers.io()
        val advertisingId = advertisingIdProvider.getId().executeOn(scheduler)
        val scheduledId = ScheduledMaybe(advertisingId, scheduler, 0)
        val completable = CompletableOperator(
            4,
            scheduledId,
            FunctionAdapter(SwitchLambda4(this, advertModel), 9)
        )
        return RxSubscribers.subscribeCompletable(completable, ErrorCallback(24), null, 2)
    }
}
