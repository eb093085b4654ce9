package unnamed

import com.ironsource.B2
import com.ironsource.K
import com.ironsource.Rb
import com.ironsource.g6

/**
 * Extension hooks on K whose bodies are empty, so calling them has no effect.
 */
object AdInstanceNotifiers {

    @JvmStatic
    fun K.notifyBannerAd(bannerAdInstance: B2) {
        // Default implementation does nothing.
    }

    @JvmStatic
    fun K.notifyNativeAd(nativeAdInstance: Rb) {
        // Default implementation does nothing.
    }

    @JvmStatic
    fun K.notifyFullscreenAd(fullscreenAdInstance: g6) {
        // Default implementation does nothing.
    }
}
