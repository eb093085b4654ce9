/*
 * Connects the AppLovin SDK to the app's emitter-based interfaces. subscribe initializes the SDK
 * with MAX mediation and reports the outcome through an initialization listener bound to the
 * emitter. loadNativeAd builds a MAX native ad loader for the current context and starts a load.
 */
package unnamed

import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration

class AppLovinAdapter(private val contextProvider: CachedContextSource) : Reader, EmitterSource {

    override fun subscribe(emitter: Emitter2) {
        val context = contextProvider.context
        try {
            val sdk = AppLovinSdk.getInstance(context)
            sdk.initialize(
                AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", context)
                    .setMediationProvider(AppLovinMediationProvider.MAX)
                    .build(),
                AppLovinInitializationListener(emitter, 0)
            )
        } catch (e: Exception) {
            // Only exceptions thrown synchronously while getting or initializing the SDK reach the
            // emitter here.
            emitter.onError(e)
        }
    }

    override fun loadNativeAd(emitter: DrawableCallback) {
        val context = contextProvider.context
        val adUnitId = "YOUR_AD_UNIT_ID"
        val adLoader = MaxNativeAdLoader(adUnitId, context)
        // The listener is attached before loadAd is called, and it also receives the loader
        // itself.
        adLoader.setNativeAdListener(AppLovinNativeAdListener(emitter, adLoader))
        adLoader.loadAd()
    }
}
