/*
 * Pairs a native ad loader with the ad it loaded.
 */
package unnamed

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

data class AppLovinModelPayload(
    val adLoader: MaxNativeAdLoader,
    val nativeAd: MaxAd
)
