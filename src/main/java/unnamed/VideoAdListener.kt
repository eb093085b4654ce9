/*
 * Turns LevelPlay ad callbacks into flag changes, analytics events and event-stream items on a
 * shared ChartRepository, keeping loading and retry flags separately for each format. A successful
 * load clears that format's flags. A load failure starts one immediate reload, and a close or a
 * failed display resets the retry flag and preloads the next ad. For interstitials, a close or a
 * failed display also runs the pending close callback once and then clears it.
 */
package unnamed

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

/** Listener for both ad formats; [adType] 0 handles interstitial ads, any other value rewarded ads. */
internal class VideoAdListener(private val controller: ChartRepository, private val adType: Int) :
    LevelPlayInterstitialAdListener,
    LevelPlayRewardedAdListener {

    /**
     * Only the rewarded interface declares this, so it is not split by adType. For rewarded ads
     * the Impression event is counted here rather than on display, and the slot is released before
     * AdRewardedEvent is emitted.
     */
    override fun onAdRewarded(p0: LevelPlayReward, adInfo: LevelPlayAdInfo) {
        AppLogger.d("Rewarded-onAdRewarded $adInfo")
        controller.releaseAdSlot()
        with(controller.analytics) {
            onVideoAdvert(VideoAdvertEvent.Rewarded)
            onVideoAdvert(VideoAdvertEvent.Impression)
        }
        controller.events.onNext(AdRewardedEvent(adInfo))
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        when (adType) {
            0 -> {
                AppLogger.d("Interstitial-onAdReady $adInfo")
                controller.interstitialLoading = false
                controller.interstitialRetryPending = false
            }

            else -> {
                AppLogger.d("Rewarded-onAdAvailable $adInfo")
                controller.rewardedLoading = false
                controller.rewardedRetryPending = false
            }
        }
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        when (adType) {
            0 -> {
                AppLogger.d("Interstitial-onAdLoadFailed $error")
                controller.interstitialLoading = false
                // retryPending limits automatic retries to one per cycle: the first failure sets
                // it and reloads, and a second failure finds it set and stops. Only a successful
                // load, a close or a failed display clears it.
                if (!controller.interstitialRetryPending) {
                    controller.interstitialRetryPending = true
                    controller.loadInterstitial()
                }
            }

            else -> {
                AppLogger.d("Rewarded-onAdUnavailable $error")
                controller.rewardedLoading = false
                // Rewarded ads follow the same single-retry rule.
                if (!controller.rewardedRetryPending) {
                    controller.rewardedRetryPending = true
                    controller.loadRewarded()
                }
            }
        }
    }

    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        when (adType) {
            0 -> {
                AppLogger.d("Interstitial-onAdClosed $adInfo")
                // The callback is cleared after it runs, so a later close or failed display cannot
                // invoke it a second time.
                controller.closeCallback?.invoke()
                controller.closeCallback = null
                controller.interstitialRetryPending = false
                // The retry flag is reset before preloading, so a failure of this new load still
                // gets its one retry.
                controller.loadInterstitial()
            }

            else -> {
                AppLogger.d("Rewarded-onAdClosed $adInfo")
                // Rewarded closes are reported through the events stream instead of a callback.
                controller.events.onNext(AdClosedEvent(adInfo))
                controller.rewardedRetryPending = false
                controller.loadRewarded()
            }
        }
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        when (adType) {
            0 -> {
                AppLogger.d("Interstitial-onAdClicked $adInfo")
                // Both formats record the same Clicked event; only the log text differs.
                controller.analytics.onVideoAdvert(VideoAdvertEvent.Clicked)
            }

            else -> {
                AppLogger.d("Rewarded-onAdClicked $adInfo")
                controller.analytics.onVideoAdvert(VideoAdvertEvent.Clicked)
            }
        }
    }

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        when (adType) {
            0 -> {
                AppLogger.d("Interstitial-onAdOpened $adInfo")
                with(controller.analytics) {
                    onVideoAdvert(VideoAdvertEvent.Started)
                    onVideoAdvert(VideoAdvertEvent.Impression)
                }
                // Interstitials count the impression and release the slot on display, while
                // rewarded ads do both in onAdRewarded.
                controller.releaseAdSlot()
            }

            else -> {
                AppLogger.d("Rewarded-onAdOpened $adInfo")
                controller.analytics.onVideoAdvert(VideoAdvertEvent.Started)
            }
        }
    }

    override fun onAdDisplayFailed(p0: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
        when (adType) {
            0 -> {
                AppLogger.d("Interstitial-onAdShowFailed $adInfo")
                // A failed show ends the same way as a close: the callback runs once and is
                // cleared, and a new load starts with a fresh retry.
                controller.closeCallback?.invoke()
                controller.closeCallback = null
                controller.interstitialRetryPending = false
                controller.loadInterstitial()
            }

            else -> {
                AppLogger.d("Rewarded-onAdShowFailed $adInfo")
                // Listeners get AdShowFailedEvent rather than AdClosedEvent, so they can tell a
                // failed show from a normal close.
                controller.events.onNext(AdShowFailedEvent(adInfo))
                controller.rewardedRetryPending = false
                controller.loadRewarded()
            }
        }
    }

    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
        when (adType) {
            // Both interfaces declare onAdInfoChanged, so Kotlin requires an explicit override,
            // which defers to the default of the interface matching adType.
            0 -> super<LevelPlayInterstitialAdListener>.onAdInfoChanged(adInfo)
            else -> super<LevelPlayRewardedAdListener>.onAdInfoChanged(adInfo)
        }
    }
}
