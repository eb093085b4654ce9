package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.zalveria.android.model.Success
import com.zalveria.android.util.NamedThreadFactory
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.log.Logger
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd
import java.util.concurrent.Executors

class InitCallbackHolder(
    context: Context,
    val userManager: UserManager,
    val advertRepository: AdvertProvider,
    val analyticsHandler: AnalyticsHandler,
    val publicRequestService: InstrumentRequestService,
) {
    var rewardedAd: LevelPlayRewardedAd? = null
    var rewardedLoadRequested = false
    var rewardedLoaded = false
    var interstitialAd: LevelPlayInterstitialAd? = null
    var interstitialLoadRequested = false
    var interstitialLoaded = false
    var advertState: AdvertState? = null
    var showing = false
    var lastLoadTime = 0L
    var lastShowTime = 0L
    var lastRewardTime = 0L

    /**
     * The file is named after the package and opened with mode 0, which is MODE_PRIVATE.
     */
    val preferences: SharedPreferences = context.getSharedPreferences(context.packageName, 0)

    /**
     * A single thread runs work observed on this scheduler one task at a time, in submission
     * order.
     */
    val loadScheduler: TaskScheduler =
        TaskSchedulers.from(Executors.newSingleThreadExecutor(NamedThreadFactory("VideoAdvertController-%d")))

    val adEvents = EventSubject()

    // Set-up result, computed once and shared by every caller.
    val cachedAdvert: CachedSingle

    init {
        // Set-up results are delivered on loadScheduler, not on the caller's thread.
        val source = SingleFromSource(AdvertSetupTask(19, context, this), 1).observeOn(loadScheduler)
        // Reuse the source's own stream when it provides one.
        val stream: StreamTask = if (source is FusedStreamSource) source.toStream() else SingleToStream(source, 6)
        cachedAdvert = CachedSingle(StreamToSingle(WrappedStream(stream), 1))
    }

    companion object {
        @JvmStatic
        fun subscribeToPublicRequests(controller: InitCallbackHolder) {
            // The server-time request runs on the background scheduler, and its result is handled
            // on loadScheduler.
            val serverTime = controller.publicRequestService
                .getServerTime()
                .subscribeOn(TaskSchedulers.background)
                .observeOn(controller.loadScheduler)
            serverTime.subscribeBy(AdvertCallback(18), ControllerCallback(controller, 0))
        }
    }

    fun startSuccessListener() {
        // Errors reaching the end of this chain are logged as warnings, not rethrown.
        val successes = userManager.uiEvents.ofType(Success::class.java)
        val filtered = ObservableOperator(successes, FunctionAdapter(AdvertCallback(20), 22), 3)
        val distinct = DistinctObservable(filtered, KeySelectors.identity, EqualityPredicates.defaultEquals, 1)
            .observeOn(loadScheduler)
        val rewards = ObservableOperator(distinct, FunctionAdapter(ControllerCallback(this, 2), 23), 2)
        rewards.subscribeBy(Logger::w)
    }

    fun loadInterstitial() {
        // The flag is set even when no ad object exists yet, so later calls stay no-ops until it
        // is reset.
        if (interstitialLoadRequested) return

        interstitialLoadRequested = true
        interstitialAd?.loadAd()
    }

    fun loadRewarded() {
        if (rewardedLoadRequested) return

        rewardedLoadRequested = true
        rewardedAd?.loadAd()
    }

    fun observeState(activity: Activity): FlatMappedSingle =
        FlatMappedSingle(cachedAdvert, FunctionAdapter(ActivityCallback(this, activity, 1), 24), 0)
}
