/*
 * Drives LevelPlay interstitial and rewarded adverts: a cached one-time set-up, interstitial
 * timing taken from the advert config, per-format load-request flags, and showing a rewarded ad
 * whose outcome is read from events pushed into adEvents. call() starts the set-up and then the
 * config subscription, whose result applyConfig stores together with the server time. showAdvert
 * bridges to an RxJava 2 Single, which waits for the cached set-up before showRewarded runs. The
 * set-up and config results arrive on the single-threaded loadScheduler.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.zalveria.android.util.NamedThreadFactory
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.log.Logger
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd
import com.zalveria.android.feature.advert.data.dto.AdvertConfig
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class InitCallbackHolder(
    context: Context,
    val userManager: UserManager,
    val advertRepository: AdvertProvider,
    val analyticsHandler: AnalyticsHandler,
    val publicRequestService: InstrumentRequestService,
) : VideoAdvertController {
    var rewardedAd: LevelPlayRewardedAd? = null
    /**
     * Set once a rewarded load is asked for, so loadRewarded does nothing until loadAd clears it.
     */
    var rewardedLoadRequested = false
    var rewardedLoaded = false
    var interstitialAd: LevelPlayInterstitialAd? = null
    var interstitialLoadRequested = false
    var interstitialLoaded = false
    var adsEnabled = false
    /**
     * Both timing values are stored in milliseconds, converted from the config's minutes by
     * applyConfig.
     */
    var interstitialDelayMillis = 0L
    var interstitialPeriodMillis = 0L
    /**
     * Holds the server time, not the device clock, taken when the config was applied.
     */
    var configUpdateTime = 0L
    var showing = false
    var lastLoadTime = 0L
    var lastShowTime = 0L
    var lastRewardTime = 0L

    /**
     * The file is named after the package and private to the app.
     */
    val preferences: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /**
     * One thread, so set-up and config callbacks run one at a time, in order.
     */
    val loadScheduler: Scheduler =
        Schedulers.from(Executors.newSingleThreadExecutor(NamedThreadFactory("VideoAdvertController-%d")))

    /**
     * A PublishSubject does not replay, so an event pushed while nobody is subscribed is dropped.
     */
    val adEvents: PublishSubject<Any> = PublishSubject.create()

    // Set-up result, computed once and shared by every caller.
    // Set-up results are delivered on loadScheduler, not on the caller's thread.
    val cachedAdvert: Single<Unit> = Single.create(AdvertSetupTask(19, context, this)).observeOn(loadScheduler).cache()

    companion object {
        @JvmStatic
        fun subscribeToPublicRequests(controller: InitCallbackHolder) {
            val serverTime = controller.publicRequestService
                .getServerTime()
                .subscribeOn(Schedulers.io())
                .observeOn(controller.loadScheduler)
            // The advert config's interstitial timing takes effect at the server's time.
            Single.zip(controller.advertRepository.getConfigSource(), serverTime) { config, time ->
                controller.applyConfig(config, time)
            }.subscribeBy(onError = Logger::w)
        }
    }

    /** The set-up, then the advert config; AppLifecycleManager calls it once ads may be requested. */
    fun call() {
        // The first subscription starts the cached set-up; later subscribers reuse its result.
        cachedAdvert.subscribeBy(onError = Logger::w)
        subscribeToPublicRequests(this)
    }

    fun applyConfig(config: AdvertConfig, currentTime: Long) {
        // For example, interstitialDelayMinutes = 5 gives interstitialDelayMillis = 300000.
        adsEnabled = config.interstitial
        val unit = TimeUnit.MINUTES
        interstitialDelayMillis = unit.toMillis(config.interstitialDelayMinutes)
        interstitialPeriodMillis = unit.toMillis(config.interstitialPeriodMinutes)
        configUpdateTime = currentTime
    }

    fun loadInterstitial() {
        // Only the first call issues loadAd until the flag is cleared, and the flag is set even
        // when interstitialAd is null.
        if (interstitialLoadRequested) return

        interstitialLoadRequested = true
        interstitialAd?.loadAd()
    }

    fun loadRewarded() {
        if (rewardedLoadRequested) return

        rewardedLoadRequested = true
        rewardedAd?.loadAd()
    }

    fun loadAds() {
        loadInterstitial()
        loadRewarded()
    }

    fun loadAd() {
        // Clearing the flag first forces loadRewarded to request a fresh load even if one was
        // requested earlier.
        rewardedLoadRequested = false
        loadRewarded()
    }

    /**
     * Shows the rewarded ad only after the set-up succeeds; a set-up error reaches the caller
     * instead.
     */
    fun observeState(activity: Activity): Single<Boolean> = cachedAdvert.flatMap { showRewarded(activity) }

    override fun showAdvert(activity: FragmentActivity): io.reactivex.Single<Boolean> =
        io.reactivex.Single.create { emitter ->
            val disposable = observeState(activity).subscribe(emitter::onSuccess) { emitter.tryOnError(it) }
            // Disposing the RxJava 2 Single disposes the inner RxJava 3 subscription; tryOnError
            // drops an error that arrives after cancellation instead of throwing it.
            emitter.setCancellable(disposable::dispose)
        }

    fun showRewarded(activity: Activity): Single<Boolean> {
        // A local copy keeps the null and ready checks and showAd on the same instance, even if
        // the field is replaced.
        val rewardedAd = rewardedAd
        if (rewardedAd != null && rewardedAd.isAdReady()) {
            // For example, AdRewardedEvent followed by AdClosedEvent yields true, while
            // AdClosedEvent alone yields false; the flag belongs to this call, so re-subscribing
            // to the returned Single shares it.
            var rewarded = false
            // The result is read once the first AdClosedEvent arrives; the stream ending before
            // any close event fails it instead.
            return adEvents.doOnSubscribe { rewardedAd.showAd(activity) }
                .doOnNext { if (it is AdRewardedEvent) rewarded = true }
                .ofType(AdClosedEvent::class.java)
                .firstOrError()
                .map { rewarded }
        }
        // When no ad is ready, a new rewarded load is requested before the caller gets the error.
        loadAd()
        return Single.error(IllegalStateException("Rewarded video is not available"))
    }
}

class AdRewardedEvent(val adInfo: LevelPlayAdInfo)

class AdClosedEvent(val adInfo: LevelPlayAdInfo)
