package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A [PreferencesStorage] backed by a [FirebaseRemoteConfig].
 */
class RemoteConfigSource : PreferencesStorage {

	/**
	 * Sixty minutes, that is 3600 seconds, between remote fetches.
	 */
	private val fetchIntervalSeconds = TimeUnit.MINUTES.toSeconds(60)

	val navBannerKey = "zalveriaNavBanner"
	val navBannerTextKey = "zalveriaNavBannerText"
	val navBannerUrlKey = "zalveriaNavBannerURL"
	val promoDataKey = "promoData"
	val adDataKey = "adData"
	val adLocalizationKey = "adLocalization"
	val instrumentSearchKey = "instrumentSearch"
	val advIndTooltipKey = "advIndTooltip"
	val indProKey = "indPro"
	val telegramCommunitiesKey = "telegramCommunities"
	val inAppPurchasesKey = "inAppPurchases"
	val immediateUpdateVersionCodeKey = "immediateUpdateVersionCode"
	val walletDataKey = "walletData"
	val walletIntroKey = "walletIntro"
	val rewardsDataKey = "rewardsData"
	val positionShareConfigKey = "positionShareConfig"
	val advancedAlertsKey = "advancedAlerts"
	val inAppNotificationConfigKey = "inAppNotificationConfig"
	val onboardingInstrumentsKey = "onboardingInstruments"
	val googleSignInConfigKey = "googleSignInConfig"

	private val remoteConfig: FirebaseRemoteConfig

	/**
	 * Starts at one so waiters block until the first fetch-and-activate completes and the listener
	 * counts it down.
	 */
	private val fetchLatch = CountDownLatch(1)

	init {
		val remoteConfig = FirebaseRemoteConfig.getInstance()
		// Settings and defaults are applied before fetchAndActivate so the fetch interval and the
		// banner default are already in place when the first fetch runs.
		remoteConfig.setConfigSettingsAsync(
			FirebaseRemoteConfigSettings.Builder()
				.setMinimumFetchIntervalInSeconds(fetchIntervalSeconds)
				.build()
		)

		// Only the nav banner flag has a default, false; other keys read as absent until a fetch
		// succeeds.
		remoteConfig.setDefaultsAsync(hashMapOf<String, Any>("zalveriaNavBanner" to false))

		// The completion listener runs on success and on failure alike.
		remoteConfig.fetchAndActivate().addOnCompleteListener(SessionSingleMapper(this, 9))
		this.remoteConfig = remoteConfig
	}

	/**
	 * Fetches a value from the backing key-values storage.
	 * @param key The key for the value
	 */
	fun fetchRemoteValue(key: String?) = CallableSingle(
		RemoteValueLoader(
			this,
			key, DispatchFunction4(6),
			true
		),
		1
	).subscribeOn(IoScheduler.background)
}
