package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Single

import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The app's remote settings, backed by a [FirebaseRemoteConfig].
 */
class RemoteConfigSource {

	/**
	 * Sixty minutes, that is 3600 seconds, between remote fetches.
	 */
	val fetchIntervalSeconds = TimeUnit.MINUTES.toSeconds(60)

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

	val remoteConfig: FirebaseRemoteConfig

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

		// The completion listener runs on success and on failure alike, on the completing thread,
		// so waiters on other threads don't depend on the main looper.
		remoteConfig.fetchAndActivate().addOnCompleteListener(Executor { it.run() }) { fetchLatch.countDown() }
		this.remoteConfig = remoteConfig
	}

	/**
	 * Fetches a value from the backing key-values storage.
	 * @param key The key for the value
	 */
	fun fetchRemoteValue(key: String?): Single<String> = Single.fromCallable {
		fetchLatch.await()
		remoteConfig.getString(key.orEmpty())
	}.subscribeOn(Schedulers.io())

	/** The Telegram communities (a JSON list) that the drawer's dialog offers; read off the main thread. */
	val communitiesFile: String
		get() = fetchRemoteValue(telegramCommunitiesKey).blockingGet()

	/** The version code from which an available update is immediate; 0 when none is set. */
	fun immediateUpdateVersionCode(): Single<Int> =
		fetchRemoteValue(immediateUpdateVersionCodeKey).map { it.toIntOrNull() ?: 0 }

	fun fetchAndActivate(onComplete: () -> Unit) {
		remoteConfig.fetchAndActivate().addOnCompleteListener { onComplete() }
	}
}
