/*
 * Sends app analytics events and user identity to Firebase Analytics, AppsFlyer, the Facebook app
 * events logger and OneSignal. The public handlers build a map of Analytics.Param to values, and
 * logEvent adds the stored UTM values, writes a readable log line and queues dispatchEvent on the
 * single-thread analyticsExecutor, which converts the map into the form each SDK takes. The SDK
 * clients are created by initServices, which init queues first on that same executor, so every
 * task queued later runs after they are set. appsFlyerAdditionalData is one shared accumulator of
 * AppsFlyer user properties: user info, plan, exchange counts and install-referrer UTM values all
 * write into it, each write resends the whole map, and sign-out empties it. UTM params taken from
 * a deep link are stored with a timestamp and cleared on the first foreground after an hour.
 */
package com.zalveria.android.util.analytics

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.NamedThreadFactory
import com.zalveria.android.util.extensions.decapitalize
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.lifecycle.LifecycleListener
import com.zalveria.android.util.log.Logger
import com.zalveria.android.util.toBase64
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import unnamed.AlertOperation
import com.zalveria.android.model.enums.DrawerType
import unnamed.InstrumentItem
import unnamed.InstrumentSnapshotModel
import unnamed.LimitState
import unnamed.MoonpayPaymentResult
import unnamed.RestrictionType
import unnamed.WalletProvider
import unnamed.UserStatus
import unnamed.VideoAdvertEvent

/**
 * Serves as both the AnalyticsHandler and a LifecycleListener; of the two lifecycle callbacks only
 * onAppInForeground has behaviour.
 */
class AnalyticsHandlerImpl(
    private val context: Context,
    private val dateFormatter: DateFormatter,
    private val storage: AnalyticsStorage
) : AnalyticsHandler, LifecycleListener {

    /**
     * These four SDK handles stay null until initServices runs on analyticsExecutor, and every use
     * goes through a safe call, so a call made before setup does nothing for that service.
     */
    private var firebase: FirebaseAnalytics? = null
    private var appsFlyer: AppsFlyerLib? = null
    private var appsFlyerPurchaseClient: PurchaseClient? = null
    private var facebook: AppEventsLogger? = null
    /**
     * With a single worker thread, SDK calls run in the order they were queued. A setUserInfo
     * queued before an event reaches the SDKs first, and queued tasks that change
     * appsFlyerAdditionalData never run at the same time as each other.
     */
    private val analyticsExecutor: ExecutorService = Executors.newSingleThreadExecutor(
        NamedThreadFactory("AnalyticsExecutor-%d")
    )

    /**
     * Connected in initServices; its callback passes install-referrer UTM values to
     * logInstallReferrerToAppsFlyer.
     */
    private var installReferrerHelper = InstallReferrerHelper(context)
    /**
     * AppsFlyer replaces its additional data with the whole map on each setAdditionalData call, so
     * keys written earlier (plan, email, utm_source, per-exchange counts) are sent again on every
     * later call until handleUserSignOut clears the map.
     */
    private val appsFlyerAdditionalData = mutableMapOf<String, Any?>()

    /**
     * Set on the caller's thread in onUserSignUp and read and reset on the executor in
     * applyUserInfo, which is why it is volatile. It turns the next user-info push into exactly
     * one sign_up outcome.
     */
    @Volatile private var isNewSignUp = false
    /**
     * A MessageDigest instance keeps internal state and handlers may be called from any thread, so
     * hashPublicKey locks on it; digest() also resets it for the next key.
     */
    private val sha256 = MessageDigest.getInstance("SHA-256")

    /**
     * Wallet ids are reported as the Base64 of the SHA-256 digest of the public key, so the same
     * key always maps to the same id while the key bytes themselves are not sent.
     */
    private fun hashPublicKey(publicKey: ByteArray): String =
        synchronized(sha256) { sha256.digest(publicKey) }.toBase64()

    init {
        // OneSignal is initialised on the constructing thread, before any queued task can call
        // OneSignal.login or addOutcome.
        OneSignal.initWithContext(context, ONESIGNAL_APP_ID)

        // This is the first task on the executor, so every dispatch, user-info or sign-out task
        // queued later sees the SDK handles already assigned.
        analyticsExecutor.execute { initServices() }
    }

    /**
     * Copies params into a new mutable map so that UTM keys can be added without changing the
     * caller's map. A UTM value found in storage replaces the same key if the caller passed one.
     */
    private fun logEvent(event: Analytics.Event, params: Map<Analytics.Param, Any>? = null) {
        val eventParams = params?.toMutableMap() ?: mutableMapOf()
        // Read on the caller's thread, so an event carries the UTM values stored at the moment it
        // is logged. Each null field is left out rather than sent as null.
        storage.getUtmParams().also {
            if (it.source != null) {
                eventParams[Analytics.Param.UtmSource] = it.source
            }
            if (it.medium != null) {
                eventParams[Analytics.Param.UtmMedium] = it.medium
            }
            if (it.campaign != null) {
                eventParams[Analytics.Param.UtmCampaign] = it.campaign
            }
            if (it.term != null) {
                eventParams[Analytics.Param.UtmTerm] = it.term
            }
            if (it.content != null) {
                eventParams[Analytics.Param.UtmContent] = it.content
            }
        }

        val eventHumanReadable = event.humanReadable
        // Keys are swapped for their readable names only for the log line; joinToString on the
        // entries gives text like "name=value, name=value".
        val paramsHumanReadable = eventParams
            .mapKeys { (param, _) -> param.humanReadable }
            .entries.joinToString()
        Logger.i("Logging event $eventHumanReadable, params: $paramsHumanReadable")

        // dispatchEvent gets the merged map, and logEvent does not touch that map again after
        // queueing it.
        analyticsExecutor.execute { dispatchEvent(event, eventParams) }
    }

    /**
     * Copies each non-null UTM field from the install referrer into the shared accumulator under
     * the same utm_ keys that AppsFlyerUserProperty defines. It pushes the map only when it holds
     * something, and does nothing if AppsFlyer has not been set up yet.
     */
    private fun logInstallReferrerToAppsFlyer(params: InstallReferrerParams) {
        appsFlyer?.let {
            if (params.utmSource != null) {
                appsFlyerAdditionalData[AppsFlyerUserProperty.UtmSource.key] = params.utmSource
            }
            if (params.utmMedium != null) {
                appsFlyerAdditionalData[AppsFlyerUserProperty.UtmMedium.key] = params.utmMedium
            }
            if (params.utmCampaign != null) {
                appsFlyerAdditionalData[AppsFlyerUserProperty.UtmCampaign.key] =
                    params.utmCampaign
            }
            if (params.utmTerm != null) {
                appsFlyerAdditionalData[AppsFlyerUserProperty.UtmTerm.key] = params.utmTerm
            }
            if (params.utmContent != null) {
                appsFlyerAdditionalData[AppsFlyerUserProperty.UtmContent.key] =
                    params.utmContent
            }
            if (appsFlyerAdditionalData.isNotEmpty()) {
                it.setAdditionalData(appsFlyerAdditionalData)
            }
        }
    }

    /**
     * Only String, Int and List values are put into the Bundle; any other value type, or null, is
     * skipped without an error. Lists become string array lists by calling toString on each
     * element, for example the alert operand names.
     */
    private fun Map<Analytics.Param, Any?>.toBundle(): Bundle {
        return Bundle().apply {
            this@toBundle.forEach { (param, value) ->
                when (value) {
                    is String -> putString(param.key, value)
                    is Int -> putInt(param.key, value)
                    is List<*> -> putStringArrayList(
                        param.key,
                        ArrayList<String>(value.map { it.toString() })
                    )
                }
            }
        }
    }

    /**
     * AppsFlyer takes a string-keyed map, so only the keys are converted; values pass through
     * unchanged, including lists.
     */
    private fun Map<Analytics.Param, Any?>.toKeyMap(): Map<String, Any?> {
        return this.mapKeys { (param, _) -> param.key }
    }

    override fun onAccountAdded(exchangeId: String) {
        logEvent(
            Analytics.Event.AccountAdded,
            mapOf(Analytics.Param.ExchangeId to exchangeId)
        )
        // Besides the regular event, queues a OneSignal account_added outcome on the executor.
        analyticsExecutor.execute { trackAccountAdded(exchangeId) }
    }

    override fun onAdvancedAlertAdded(
        instrument: InstrumentSnapshotModel,
        operation: AlertOperation,
        operands: List<AdvAlertOperand>,
        timeframe: Timeframe,
        screen: Analytics.Screen?
    ) {
        // Builds the params in this order: market params, then the operation, operands and
        // timeframe, then the screen name only when a screen is known.
        val event = Analytics.Event.TechnicalAlertAdded
        val params = mutableMapOf<Analytics.Param, Any>()
        params.putAll(marketParamsFrom(instrument))
        params.putAll(advancedAlertParamsFrom(operation, operands, timeframe))
        if (screen != null) {
            params[Analytics.Param.ScreenName] = screen.humanReadable
        }
        logEvent(event, params)
    }

    override fun onAdvancedAlertEdited(
        instrument: InstrumentSnapshotModel,
        operation: AlertOperation,
        operands: List<AdvAlertOperand>,
        timeframe: Timeframe,
        screen: Analytics.Screen?
    ) {
        val event = Analytics.Event.TechnicalAlertEdited
        val params = mutableMapOf<Analytics.Param, Any>()
        params.putAll(marketParamsFrom(instrument))
        params.putAll(advancedAlertParamsFrom(operation, operands, timeframe))
        if (screen != null) {
            params[Analytics.Param.ScreenName] = screen.humanReadable
        }
        logEvent(event, params)
    }

    /**
     * Enum names pass through decapitalize with Locale.ROOT, so the text does not depend on the
     * device locale. Indicator operands report their indicatorType as it is, and every other
     * operand reports its type's enum name. The operand list becomes a string array in the Bundle.
     */
    private fun advancedAlertParamsFrom(
        operation: AlertOperation,
        operands: List<AdvAlertOperand>,
        timeframe: Timeframe
    ): Map<Analytics.Param, Any> {
        return mapOf(
            Analytics.Param.AlertOperation to operation.name.decapitalize(Locale.ROOT),
            Analytics.Param.AlertOperands to operands.map { operand ->
                when (operand) {
                    is AdvAlertOperand.Indicator -> operand.indicatorType
                    else -> operand.type.name.decapitalize(Locale.ROOT)
                }
            },
            Analytics.Param.AlertTimeframe to timeframe.name.decapitalize(Locale.ROOT)
        )
    }

    override fun onAlertAdded(instrument: InstrumentSnapshotModel, screen: Analytics.Screen?) {
        val event = Analytics.Event.AlertAdded
        val params = mutableMapOf<Analytics.Param, Any>()
        params.putAll(marketParamsFrom(instrument))
        if (screen != null) {
            params[Analytics.Param.ScreenName] = screen.humanReadable
        }
        logEvent(event, params)
    }

    /**
     * Overload for callers that have only the raw exchange and symbol strings; here the screen is
     * required, so ScreenName is always set.
     */
    override fun onAlertAdded(
        exchangeId: String,
        symbolTitle: String,
        symbolSubtitle: String?,
        screen: Analytics.Screen
    ) {
        val event = Analytics.Event.AlertAdded
        val params = mutableMapOf<Analytics.Param, Any>()
        params.putAll(marketParamsFrom(exchangeId, symbolTitle, symbolSubtitle))
        params[Analytics.Param.ScreenName] = screen.humanReadable
        logEvent(event, params)
    }

    override fun onAlertEdited(instrument: InstrumentSnapshotModel, screen: Analytics.Screen?) {
        val event = Analytics.Event.AlertEdited
        val params = mutableMapOf<Analytics.Param, Any>()
        params.putAll(marketParamsFrom(instrument))
        if (screen != null) {
            params[Analytics.Param.ScreenName] = screen.humanReadable
        }
        logEvent(event, params)
    }

    override fun onAppInBackground() {}

    /**
     * UTM values live for one hour from the moment setUtmParams stored them. For example, if they
     * were stored at time T, a foreground at T+59 min keeps them and one at T+61 min clears them.
     * The age is checked only here, so events logged while the app stays in the foreground keep
     * carrying them.
     */
    override fun onAppInForeground() {
        storage.getUtmParamsTime().let { time ->
            val currentTime = System.currentTimeMillis()
            if (currentTime > time + UTM_TIME_TO_LIFE_MILLIS) {
                storage.clearUtmParams()
            }
        }
    }

    override fun onChartScreenViewed(
        instrument: InstrumentSnapshotModel,
        timeframe: Timeframe,
        chartType: ChartType
    ) {
        val screen = Analytics.Screen.Chart
        val params = mutableMapOf<Analytics.Param, Any>()
        // The chart type and timeframe are added first and the market params after, before
        // onScreenViewed puts ScreenName ahead of all of them.
        params[Analytics.Param.ChartType] =
            chartType.name.decapitalize(Locale.ROOT)
        params[Analytics.Param.InstrumentTimeframe] =
            timeframe.name.decapitalize(Locale.ROOT)
        params.putAll(marketParamsFrom(instrument))
        onScreenViewed(screen, params)
    }

    override fun onDemoOrderFormScreenViewed(
        instrument: InstrumentSnapshotModel,
        status: UserStatus?,
        restriction: RestrictionType?
    ) {
        // Copies the market params into a HashMap so that the plan and restriction can be added
        // only when they are present.
        val params = HashMap<Analytics.Param, Any>(marketParamsFrom(instrument))
        if (status != null) {
            params[Analytics.Param.UserPlan] = status.name.decapitalize(Locale.ROOT)
        }
        if (restriction != null) {
            params[Analytics.Param.Restriction] = restriction.name.decapitalize(Locale.ROOT)
        }

        onScreenViewed(Analytics.Screen.PlaceOrderDemo, params)
    }

    override fun onExchangeAccounts(exchanges: Map<String, Int>) {
        // Sends no event; it only updates user properties on the executor through
        // trackExchangeAccounts.
        analyticsExecutor.execute { trackExchangeAccounts(exchanges) }
    }

    override fun onIndicatorAdded(type: String) {
        logEvent(
            Analytics.Event.IndicatorAdded,
            mapOf(Analytics.Param.IndicatorName to type)
        )
    }

    override fun onIndicatorHelpCenterOpened(type: String) {
        logEvent(
            Analytics.Event.IndicatorHelpCenterOpened,
            mapOf(Analytics.Param.IndicatorName to type)
        )
    }

    override fun onIndicatorHelpClicked(type: String) {
        logEvent(
            Analytics.Event.IndicatorHelpClicked,
            mapOf(Analytics.Param.IndicatorName to type)
        )
    }

    override fun onInstrumentScreenViewed(
        instrument: InstrumentSnapshotModel,
        screen: Analytics.Screen
    ) {
        onScreenViewed(screen, marketParamsFrom(instrument))
    }

    override fun onLayoutAdded() {
        logEvent(Analytics.Event.ConfigurationAdded)
    }

    override fun onLayoutSelected(
        timeframe: Timeframe,
        chartType: ChartType,
        indicatorsCount: Int
    ) {
        val event = Analytics.Event.ConfigurationSelected
        val timeframeHumanName = timeframe.name.decapitalize(Locale.ROOT)
        val chartTypeHumanName = chartType.name.decapitalize(Locale.ROOT)
        logEvent(
            event,
            mapOf(
                Analytics.Param.InstrumentTimeframe to timeframeHumanName,
                Analytics.Param.ChartType to chartTypeHumanName,
                Analytics.Param.IndicatorsCount to indicatorsCount
            )
        )
    }

    override fun onLimitReached(
        status: UserStatus,
        feature: LimitState,
        screen: Analytics.Screen,
        restriction: RestrictionType
    ) {
        val event = Analytics.Event.LimitReached
        logEvent(
            event,
            mapOf(
                Analytics.Param.UserPlan to status.name.decapitalize(Locale.ROOT),
                Analytics.Param.Feature to feature.label,
                Analytics.Param.ScreenName to screen.humanReadable,
                Analytics.Param.Restriction to restriction.name.decapitalize(Locale.ROOT)
            )
        )
    }

    /**
     * COMPLETED maps to "completed", FAILED to "failed", and any other result to "pending".
     */
    override fun onMoonpayPaymentFinished(status: MoonpayPaymentResult, publicKey: ByteArray) {
        logEvent(
            Analytics.Event.MoonpayPaymentFinished,
            mapOf(
                Analytics.Param.MoonpayTransactionStatus to when (status) {
                    MoonpayPaymentResult.COMPLETED -> "completed"
                    MoonpayPaymentResult.FAILED -> "failed"
                    else -> "pending"
                },
                Analytics.Param.WalletId to hashPublicKey(publicKey)
            )
        )
    }

    override fun onMoonpayPaymentInitiated(publicKey: ByteArray) {
        logEvent(
            Analytics.Event.MoonpayPaymentInitialized,
            mapOf(Analytics.Param.WalletId to hashPublicKey(publicKey))
        )
    }

    override fun onNoteAdded() {
        logEvent(Analytics.Event.NoteAdded)
    }

    override fun onNotificationOpened(subject: String, textKey: String?) {
        // ActivationTextKey is added only when the notification carries a text key;
        // onNotificationShowed builds the same params.
        val params =
            mutableMapOf<Analytics.Param, Any>(Analytics.Param.Subject to subject)
        if (textKey != null) {
            params[Analytics.Param.ActivationTextKey] = textKey
        }
        logEvent(Analytics.Event.NotificationOpened, params)
    }

    override fun onNotificationPermissionGranted(screen: Analytics.Screen) {
        logEvent(
            Analytics.Event.NotificationPermissionGranted,
            mapOf(Analytics.Param.ScreenName to screen.humanReadable)
        )
    }

    override fun onNotificationShowed(subject: String, textKey: String?) {
        val params =
            mutableMapOf<Analytics.Param, Any>(Analytics.Param.Subject to subject)
        if (textKey != null) {
            params[Analytics.Param.ActivationTextKey] = textKey
        }
        logEvent(Analytics.Event.NotificationShowed, params)
    }

    override fun onOnboardingPageSkipped(screen: Analytics.Screen) {
        logEvent(
            Analytics.Event.OnboardingPageSkipped,
            mapOf(Analytics.Param.ScreenName to screen.humanReadable)
        )
    }

    override fun onPlanPurchased(productIds: List<String>) {
        // Sends no regular event, only OneSignal outcomes queued on the executor.
        analyticsExecutor.execute { trackPlanPurchases(productIds) }
    }

    override fun onPromoActionClicked(eventId: String, actionId: String) {
        logEvent(
            Analytics.Event.RewardAction,
            mapOf(
                Analytics.Param.RewardId to eventId,
                Analytics.Param.ActionId to actionId
            )
        )
    }

    override fun onPromoEventClaimed(eventId: String) {
        logEvent(Analytics.Event.RewardClaimed, mapOf(Analytics.Param.RewardId to eventId))
    }

    override fun onReferralLinkClicked(exchangeId: String) {
        logEvent(
            Analytics.Event.ReferralLink,
            mapOf(Analytics.Param.ExchangeId to exchangeId)
        )
    }

    /**
     * ScreenName is put before the caller's params, so a ScreenName inside params would replace
     * the screen's own readable name. None of the callers in this class pass one.
     */
    override fun onScreenViewed(screen: Analytics.Screen, params: Map<Analytics.Param, Any>) {
        val eventParams = mutableMapOf<Analytics.Param, Any>()
        eventParams[Analytics.Param.ScreenName] = screen.humanReadable
        eventParams.putAll(params)
        logEvent(
            Analytics.Event.ScreenViewed,
            eventParams
        )
    }

    override fun onShapeAdded(drawerType: DrawerType) {
        val shapeName = drawerType.name.decapitalize(Locale.ROOT)
        logEvent(Analytics.Event.ShapeAdded, mapOf(Analytics.Param.ShapeName to shapeName))
    }

    override fun onSubscriptionPurchaseInitiated(productId: String, offerId: String) {
        logEvent(
            Analytics.Event.PurchaseSelected,
            mapOf(
                Analytics.Param.ProductId to productId,
                Analytics.Param.OfferId to offerId
            )
        )
    }

    override fun onTermsAccepted() {
        logEvent(Analytics.Event.TermsAccepted)
    }

    override fun onTickerAdded(instrument: InstrumentItem) {
        logEvent(Analytics.Event.TickerAdded, marketParamsFrom(instrument))
    }

    override fun onTotpAdded() {
        logEvent(Analytics.Event.TfaAdded)
    }

    override fun onUserSignOut() {
        // Queued rather than run directly, so it runs after any setUserInfo or setUserPlan already
        // waiting on the executor.
        analyticsExecutor.execute(::handleUserSignOut)
    }

    override fun onUserSignUp(provider: String?) {
        // The flag is set even when provider is null, so a sign_up outcome still follows; the
        // ProfileCreated event is sent only when a provider is given.
        isNewSignUp = true
        if (provider != null) {
            logEvent(
                Analytics.Event.ProfileCreated,
                mapOf(Analytics.Param.AuthProvider to provider)
            )
        }
    }

    override fun onVideoAdvert(videoAdvertEvent: VideoAdvertEvent) {
        logEvent(
            Analytics.Event.VideoAdvert,
            mapOf(Analytics.Param.AdvertAction to videoAdvertEvent.name.decapitalize(Locale.ROOT))
        )
    }

    override fun onWalletAssetsSettled(publicKey: ByteArray) {
        logEvent(
            Analytics.Event.WalletAssetsSettled,
            mapOf(Analytics.Param.WalletId to hashPublicKey(publicKey))
        )
    }

    override fun onWalletConnected(
        provider: WalletProvider,
        name: String,
        publicKey: ByteArray
    ) {
        logEvent(
            Analytics.Event.WalletConnected,
            mapOf(
                Analytics.Param.WalletProvider to provider.name,
                Analytics.Param.WalletName to name,
                Analytics.Param.WalletId to hashPublicKey(publicKey)
            )
        )
    }

    override fun onWalletCreated(publicKey: ByteArray) {
        logEvent(
            Analytics.Event.WalletCreated,
            mapOf(Analytics.Param.WalletId to hashPublicKey(publicKey))
        )
    }

    override fun onWalletDeleted(publicKey: ByteArray) {
        logEvent(
            Analytics.Event.WalletDeleted,
            mapOf(Analytics.Param.WalletId to hashPublicKey(publicKey))
        )
    }

    override fun onWalletImported(publicKey: ByteArray) {
        logEvent(
            Analytics.Event.WalletImported,
            mapOf(Analytics.Param.WalletId to hashPublicKey(publicKey))
        )
    }

    override fun onWalletTransferSent(publicKey: ByteArray) {
        logEvent(
            Analytics.Event.WalletTransferSent,
            mapOf(Analytics.Param.WalletId to hashPublicKey(publicKey))
        )
    }

    override fun onWatchlistAdded() {
        logEvent(Analytics.Event.WatchlistAdded)
    }

    /**
     * Detaches the current user from each service. Clearing the accumulator means the next
     * setAdditionalData call starts without the previous user's plan, name, email, UTM values or
     * exchange counts.
     */
    private fun handleUserSignOut() {
        firebase?.setUserId(null)

        appsFlyerAdditionalData.clear()
        appsFlyer?.run {
            setCustomerUserId(null)
        }

        // Clears the Facebook user id that applyUserInfo set with setUserID(uid).
        AppEventsLogger.clearUserID()

        // Clears the stored Facebook user data on the SDK's analytics executor
        AppEventsLogger.clearUserData()

        // Pairs with OneSignal.login in applyUserInfo.
        OneSignal.logout()
    }

    override fun setUserInfo(
        uid: String,
        status: UserStatus?,
        userName: String?,
        userEmail: String?,
        createdAt: Long?
    ) {
        // The log line is written on the caller's thread, and the SDK updates happen later on the
        // executor.
        Logger.i("Logging user properties: uid=$uid, plan=$status, name=$userName, email=$userEmail, createdAt=$createdAt")
        analyticsExecutor.execute { applyUserInfo(uid, status, userName, userEmail, createdAt) }
    }

    override fun setUserPlan(status: UserStatus?) {
        analyticsExecutor.execute { applyUserPlan(status) }
    }

    override fun setUtmParams(link: Uri) {
        // A query parameter missing from the link becomes null, and logEvent then leaves that
        // field out of events.
        val params = UtmParams(
            link.getQueryParameter("utm_source"),
            link.getQueryParameter("utm_medium"),
            link.getQueryParameter("utm_campaign"),
            link.getQueryParameter("utm_content"),
            link.getQueryParameter("utm_term"),
        )
        // The timestamp saved here is the one onAppInForeground measures the one-hour lifetime
        // from.
        storage.setUtmParams(params, System.currentTimeMillis())
    }

    /**
     * Keys used in appsFlyerAdditionalData. Exchange ids from trackExchangeAccounts are also
     * stored there as raw keys next to Total.
     */
    enum class AppsFlyerUserProperty(val key: String) {
        Plan("plan"),
        Email("email"),
        Name("name"),
        Created("created"),
        Total("total"),
        UtmSource("utm_source"),
        UtmMedium("utm_medium"),
        UtmCampaign("utm_campaign"),
        UtmTerm("utm_term"),
        UtmContent("utm_content")
    }

    /**
     * Firebase user property names set in applyUserInfo, applyUserPlan and trackExchangeAccounts.
     */
    enum class FirebaseUserProperty(val key: String) {
        Plan("plan"),
        Created("created"),
        ExchangeAccountCount("exchange_acct_cnt")
    }

    companion object {
        /**
         * One hour, used by onAppInForeground.
         */
        private val UTM_TIME_TO_LIFE_MILLIS = TimeUnit.HOURS.toMillis(1)

        private const val APPS_FLYER_PROJECT_TOKEN = "YOUR_APPSFLYER_DEV_KEY"
        private const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

        /**
         * This overload and the next one read the same three fields from two different instrument
         * models and share a single builder.
         */
        fun marketParamsFrom(instrument: InstrumentSnapshotModel): Map<Analytics.Param, String> {
            return marketParamsFrom(
                instrument.instrumentId.exchange,
                instrument.symbolTitle,
                instrument.symbolSubtitle
            )
        }

        fun marketParamsFrom(instrument: InstrumentItem): Map<Analytics.Param, String> {
            return marketParamsFrom(
                instrument.instrumentId.exchange,
                instrument.symbolTitle,
                instrument.symbolSubtitle
            )
        }

        /**
         * Example: exchange "BINANCE", title "BTC" and subtitle "USDT" give SymbolName "BTC USDT"
         * and MarketName "BINANCE - BTC USDT". With a null subtitle they give "BTC" and "BINANCE -
         * BTC", and no SymbolSubtitle key.
         */
        private fun marketParamsFrom(
            exchangeId: String,
            symbolTitle: String,
            symbolSubtitle: String?
        ): Map<Analytics.Param, String> {
            val symbolName = symbolSubtitle?.let {
                "$symbolTitle $symbolSubtitle"
            } ?: symbolTitle
            val marketName = "$exchangeId - $symbolName"

            return mutableMapOf<Analytics.Param, String>().apply {
                this[Analytics.Param.MarketName] = marketName
                this[Analytics.Param.ExchangeId] = exchangeId
                this[Analytics.Param.SymbolName] = symbolName
                this[Analytics.Param.SymbolTitle] = symbolTitle
                if (symbolSubtitle != null) {
                    this[Analytics.Param.SymbolSubtitle] = symbolSubtitle
                }
            }
        }

        /**
         * Runs on analyticsExecutor as its first task. The companion extensions take
         * AnalyticsHandlerImpl as receiver, so they can reach its private fields. AppsFlyer is
         * initialised and then started with the same context.
         */
        private fun AnalyticsHandlerImpl.initServices() {
            firebase = FirebaseAnalytics.getInstance(context)
            appsFlyer = AppsFlyerLib.getInstance().apply {
                setDebugLog(false)
                init(APPS_FLYER_PROJECT_TOKEN, null, context)
                start(context)
            }
            // Watches Google Play transactions so that subscriptions and in-app purchases are
            // logged to AppsFlyer automatically, with sandbox turned off.
            appsFlyerPurchaseClient = PurchaseClient.Builder(context, Store.GOOGLE)
                .logSubscriptions(true)
                .autoLogInApps(true)
                .setSandbox(false)
                .build()
                .apply { startObservingTransactions() }

            facebook = AppEventsLogger.newLogger(context)

            // Connected last, once appsFlyer is assigned, because the callback's UTM values go to
            // AppsFlyer and are dropped while appsFlyer is null.
            installReferrerHelper.connect(analyticsExecutor) {
                logInstallReferrerToAppsFlyer(it)
            }
        }

        /**
         * Records one plan_purchased outcome for each id; for example, three ids give three
         * identical outcomes, and the ids themselves are not sent.
         */
        private fun AnalyticsHandlerImpl.trackPlanPurchases(productIds: List<String>) {
            // OneSignal 5.1 records a user's named event as an outcome; its events with properties
            // (User.trackEvent) came in a later version. The user is the one logged in.
            productIds.forEach { _ ->
                OneSignal.Session.addOutcome("plan_purchased")
            }
        }

        /**
         * Sends the same event key to all three services. Firebase and Facebook receive Bundles,
         * so only String, Int and List values reach them, while AppsFlyer receives every value.
         */
        private fun AnalyticsHandlerImpl.dispatchEvent(
            event: Analytics.Event,
            eventParams: Map<Analytics.Param, Any?>
        ) {
            firebase?.logEvent(event.key, eventParams.toBundle())
            appsFlyer?.logEvent(context, event.key, eventParams.toKeyMap())
            facebook?.logEvent(event.key, eventParams.toBundle())
        }

        /**
         * Records an account_added outcome for the OneSignal user who is currently logged in.
         */
        private fun AnalyticsHandlerImpl.trackAccountAdded(exchange: String) {
            OneSignal.Session.addOutcome("account_added")
        }

        /**
         * Runs on the executor. It sets the user id and properties on each service in turn, then
         * logs in to OneSignal and records the sign-up and login outcomes.
         */
        private fun AnalyticsHandlerImpl.applyUserInfo(
            uid: String,
            status: UserStatus?,
            userName: String?,
            userEmail: String?,
            createdAt: Long?,
        ) {
            firebase?.apply {
                setUserId(uid)
                // A null status sends null for the plan property, which makes Firebase remove it.
                setUserProperty(FirebaseUserProperty.Plan.key, status?.name?.decapitalize(Locale.ROOT))
                if (createdAt != null) {
                    setUserProperty(
                        FirebaseUserProperty.Created.key,
                        dateFormatter.formatIso(createdAt)
                    )
                }
            }

            appsFlyer?.apply {
                setCustomerUserId(uid)
                // The plan key is always written, possibly as null, while name, email and created
                // are written only when given, so earlier values of those keys stay in the
                // accumulator.
                appsFlyerAdditionalData[AppsFlyerUserProperty.Plan.key] =
                    status?.name?.decapitalize(Locale.ROOT)
                if (userName != null) {
                    appsFlyerAdditionalData[AppsFlyerUserProperty.Name.key] = userName
                }
                if (userEmail != null) {
                    appsFlyerAdditionalData[AppsFlyerUserProperty.Email.key] = userEmail
                    setUserEmails(userEmail)
                }
                if (createdAt != null) {
                    appsFlyerAdditionalData[AppsFlyerUserProperty.Created.key] =
                        dateFormatter.formatIso(createdAt)
                }
                setAdditionalData(appsFlyerAdditionalData)
            }

            AppEventsLogger.setUserID(uid)
            AppEventsLogger.setUserData(userEmail, userName, null, null, null, null, null, null, null, null)

            // Read before login, so the comparison below sees the external id from before this
            // call.
            val lastUid = OneSignal.User.externalId
            OneSignal.login(uid)

            val tags = mutableMapOf<String, String>()
            status?.also { tags["plan"] = it.name.decapitalize(Locale.ROOT) }
            userName?.also { tags["name"] = it }
            userEmail?.also {
                tags["email"] = it
                OneSignal.User.addEmail(it)
            }
            createdAt?.also { tags["created"] = dateFormatter.formatIso(it) }
            if (tags.isNotEmpty()) {
                OneSignal.User.addTags(tags)
            }

            // Emits sign_up only on the first user-info push after onUserSignUp, then resets the
            // flag so that later pushes don't repeat it.
            if (isNewSignUp) {
                OneSignal.Session.addOutcome("sign_up")
                isNewSignUp = false
            }
            // Only a change of uid counts as a login, so pushing info again for the same user adds
            // no outcome.
            if (uid != lastUid) {
                OneSignal.Session.addOutcome("login")
            }
        }

        /**
         * Firebase and the accumulator receive the plan even when it is null, but the OneSignal
         * plan tag is updated only for a non-null status.
         */
        private fun AnalyticsHandlerImpl.applyUserPlan(status: UserStatus?) {
            firebase?.setUserProperty(FirebaseUserProperty.Plan.key, status?.name?.decapitalize(Locale.ROOT))

            // The accumulator is updated even when appsFlyer is still null, so the plan goes out
            // with the next setAdditionalData call.
            appsFlyerAdditionalData[AppsFlyerUserProperty.Plan.key] =
                status?.name?.decapitalize(Locale.ROOT)
            appsFlyer?.setAdditionalData(appsFlyerAdditionalData)

            status?.let {
                OneSignal.User.addTags(mapOf("plan" to it.name.decapitalize(Locale.ROOT)))
            }
        }

        /**
         * Example: {"binance": 2, "kraken": 1} gives a total of 3 and the entries total=3,
         * binance=2, kraken=1. Because the spread pairs come after Total, an exchange id equal to
         * "total" would replace that count. An empty map changes nothing.
         */
        private fun AnalyticsHandlerImpl.trackExchangeAccounts(exchanges: Map<String, Int>) {
            if (exchanges.isNotEmpty()) {
                val totalAccounts = exchanges.values.sum()
                val exchangeAccounts = mutableMapOf<String, Any?>(
                    AppsFlyerUserProperty.Total.key to totalAccounts,
                    *exchanges.toList().toTypedArray()
                )

                Logger.i("Logging user properties: exchangeAccounts=$exchangeAccounts")

                firebase?.setUserProperty(
                    FirebaseUserProperty.ExchangeAccountCount.key,
                    totalAccounts.toString()
                )
                // putAll merges, so an exchange missing from a later call keeps its old count in
                // the accumulator until sign-out clears it.
                appsFlyerAdditionalData.putAll(exchangeAccounts)
                appsFlyer?.setAdditionalData(appsFlyerAdditionalData)
            }
        }
    }
}
