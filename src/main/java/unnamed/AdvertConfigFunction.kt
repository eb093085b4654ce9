/*
 * Runs one step of the advert loading flow for an AdvertLoader, chosen by kind. The steps map a
 * config's provider list to service objects, walk a provider list, record a refresh time and
 * schedule the next refresh, swap the current ad model, parse a JSON config, and build an
 * observable over the loader's config subject. All branches read or change state on the shared
 * owner: lock, lastRefreshTime, retryDisposable, configSubject and attemptCount.
 */
package unnamed

import com.zalveria.android.feature.advert.data.dto.AdvertConfig
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Kind 0 to 5 pick their own branch; any other kind, including the 6 that kind 5 creates, runs the
 * last branch.
 */
class AdvertConfigFunction(
    private val owner: AdvertLoader,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val loader = owner
                val config = input as AdvertConfig
                val registry = loader.advertProviderFacade
                val providers = config.providers
                // Provider order is kept; ADBUTLER and APPLOVIN get their own services and every
                // other type falls back to remoteConfigAdService.
                return providers.map { provider ->
                    when (provider) {
                        AdProviderType.ADBUTLER -> registry.adButlerService
                        AdProviderType.APPLOVIN -> registry.appLovinService
                        else -> registry.remoteConfigAdService
                    }
                }
            }

            1 -> {
                val loader = owner
                val list = input as List<*>
                val iterator = list.iterator()
                // A new iterator is made on each call, so every invocation starts tryNextProvider
                // from the list's first element.
                return loader.tryNextProvider(iterator)
            }

            2 -> {
                val loader = owner
                val adModel = input as AdvertModel
                synchronized(loader.lock) {
                    loader.lastRefreshTime = loader.clock.currentTimeMillis()
                }
                // The loader keeps the returned disposable, so the refresh that runs three minutes
                // later on the io scheduler can still be cancelled.
                loader.retryDisposable = Schedulers.io().scheduleDirect(
                    RefreshRunnable(loader, 8),
                    3L,
                    TimeUnit.MINUTES
                )
                return Unit
            }

            3 -> {
                val loader = owner
                val adModel = input as AdvertModel
                // The previous model is read before onNext, and its native ad is destroyed only
                // after the new model has gone out.
                val previous = loader.configSubject.getValue() as AdvertModel?
                loader.configSubject.onNext(adModel)
                if (previous != null) {
                    val payload = previous.payload
                    if (payload != null) {
                        payload.adLoader.destroy(payload.nativeAd)
                    }
                }
                return Unit
            }

            4 -> {
                val loader = owner
                val json = input as String
                // A null result from the adapter becomes a default AdvertConfig, so this branch
                // never returns null.
                val config = loader.advertConfigAdapter.fromJson(json) as AdvertConfig?
                return config ?: AdvertConfig()
            }

            5 -> {
                val loader = owner
                val subject = loader.configSubject
                // The subscribe hook uses kind 6, so each subscription counts an attempt and may
                // refresh; DispatchRunnable7 is attached as the dispose hook.
                val subscribeFunction = AdvertConfigFunction(loader, 6)
                val onSubscribe = ActionErrorMapper(subscribeFunction, 7)
                val emptyAction = Action3.emptyAction
                val subscribed = ObservableSource2(subject, onSubscribe, emptyAction, 2)
                val onDispose = DispatchRunnable7(loader, 2)
                val emptyConsumer = Action3.emptyConsumer
                val observed = ObservableSource2(subscribed, emptyConsumer, onDispose, 2)
                val errorMapper = ErrorMapper(22)
                return observed.map(ResultMapper(errorMapper, 6))
            }

            else -> {
                // Runs when the subscription made in kind 5 starts: counts the attempt, then lets
                // refreshIfStale decide whether to reload.
                val loader = owner
                val disposable = input as Disposable2
                loader.attemptCount.incrementAndGet()
                loader.refreshIfStale()
                return Unit
            }
        }
    }
}
