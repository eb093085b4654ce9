/*
 * Adapts AppLovin MAX native-ad callbacks to a single-result DrawableCallback. A loaded ad is
 * wrapped, together with the loader that produced it, as an AppLovin AdvertModel and delivered as
 * success. A failed load becomes an Exception passed to tryOnError. Clicks and expiry are ignored.
 */
package unnamed

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

class AppLovinNativeAdListener(
  private val callback: DrawableCallback,
  private val loader: MaxNativeAdLoader
) : MaxNativeAdListener() {

  override fun onNativeAdClicked(maxAd: MaxAd) = Unit
  override fun onNativeAdExpired(maxAd: MaxAd) = Unit

  override fun onNativeAdLoadFailed(msg: String, error: MaxError) {
    val errorMessage = concat3(msg, " ", error.message)
    val throwable = Exception(errorMessage)
    callback.tryOnError(throwable)
  }

  override fun onNativeAdLoaded(view: MaxNativeAdView?, maxAd: MaxAd) {
    val payload = AdPayload(loader = loader, ad = maxAd)
    val advertModel = AdvertModel(provider = AdProvider.AppLovin, payload = payload)
    callback.onSuccess(advertModel)
  }
}
