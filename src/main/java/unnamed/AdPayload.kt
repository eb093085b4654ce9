package unnamed

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

/** A loaded AppLovin native ad with the loader that must destroy it once it is replaced. */
data class AdPayload(
    val loader: MaxNativeAdLoader,
    val ad: MaxAd
)
