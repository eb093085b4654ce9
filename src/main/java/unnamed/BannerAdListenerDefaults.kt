/*
 * Gives each banner ad view listener callback a do-nothing body: every function takes the listener
 * first, then that callback's own arguments, ignores them all and returns Unit.
 */
package unnamed

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

/**
 * Default no-op implementations for [LevelPlayBannerAdViewListener] callbacks.
 */
object BannerAdListenerDefaults {

    @JvmStatic
    fun onAdLoaded(
        listener: LevelPlayBannerAdViewListener,
        adInfo: LevelPlayAdInfo,
    ) = Unit

    @JvmStatic
    fun onAdDisplayed(
        listener: LevelPlayBannerAdViewListener,
        adInfo: LevelPlayAdInfo,
    ) = Unit

    @JvmStatic
    fun onAdLoadFailed(
        listener: LevelPlayBannerAdViewListener,
        adInfo: LevelPlayAdInfo,
        error: LevelPlayAdError,
    ) = Unit

    @JvmStatic
    fun onAdClicked(
        listener: LevelPlayBannerAdViewListener,
        adInfo: LevelPlayAdInfo,
    ) = Unit

    @JvmStatic
    fun onAdExpanded(
        listener: LevelPlayBannerAdViewListener,
        adInfo: LevelPlayAdInfo,
    ) = Unit

    @JvmStatic
    fun onAdCollapsed(
        listener: LevelPlayBannerAdViewListener,
        adInfo: LevelPlayAdInfo,
    ) = Unit
}
