/*
 * Declares the analytics callbacks the app invokes: screen views, user actions such as adding
 * alerts, indicators, shapes or wallets, and user-level data such as identity, plan and link UTM
 * values. Only onScreenViewed takes Analytics.Param pairs directly. The other methods receive
 * domain values such as instrument snapshots, timeframes, chart types and wallet public keys, so
 * turning them into Analytics keys is left to each implementation. The set methods supply
 * user-level values, while the on methods each describe one occurrence.
 */
package com.zalveria.android.util.analytics

import android.net.Uri
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.Timeframe
import unnamed.AlertOperation
import unnamed.InstrumentItem
import unnamed.InstrumentSnapshotModel
import unnamed.LimitState
import unnamed.MoonpayPaymentResult
import unnamed.RestrictionType
import com.zalveria.android.model.enums.DrawerType
import unnamed.WalletProvider
import unnamed.UserStatus
import unnamed.VideoAdvertEvent

interface AnalyticsHandler {

    /**
     * params defaults to an empty map. Because the map is keyed by Analytics.Param, each parameter
     * carries a single value. The values are typed Any, so nothing here checks their type.
     */
    fun onScreenViewed(screen: Analytics.Screen, params: Map<Analytics.Param, Any> = emptyMap())

    fun onInstrumentScreenViewed(instrument: InstrumentSnapshotModel, screen: Analytics.Screen)

    fun onChartScreenViewed(instrument: InstrumentSnapshotModel, timeframe: Timeframe, chartType: ChartType)

    /**
     * status and restriction are nullable here, whereas onLimitReached requires both a UserStatus
     * and a RestrictionType.
     */
    fun onDemoOrderFormScreenViewed(instrument: InstrumentSnapshotModel, status: UserStatus?, restriction: RestrictionType?)

    fun onTickerAdded(instrument: InstrumentItem)

    fun onWatchlistAdded()

    fun onIndicatorAdded(type: String)

    fun onIndicatorHelpClicked(type: String)

    fun onIndicatorHelpCenterOpened(type: String)

    fun onShapeAdded(drawerType: DrawerType)

    /**
     * String overload for callers without an InstrumentSnapshotModel; here the screen is required,
     * whereas the snapshot overload accepts null.
     */
    fun onAlertAdded(exchangeId: String, symbolTitle: String, symbolSubtitle: String?, screen: Analytics.Screen)

    fun onAlertAdded(instrument: InstrumentSnapshotModel, screen: Analytics.Screen?)

    fun onAlertEdited(instrument: InstrumentSnapshotModel, screen: Analytics.Screen?)

    fun onAdvancedAlertEdited(instrument: InstrumentSnapshotModel, operation: AlertOperation, operands: List<AdvAlertOperand>, timeframe: Timeframe, screen: Analytics.Screen?)

    fun onAdvancedAlertAdded(instrument: InstrumentSnapshotModel, operation: AlertOperation,operands: List<AdvAlertOperand>, timeframe: Timeframe, screen: Analytics.Screen?)

    fun onLayoutSelected(timeframe: Timeframe, chartType: ChartType, indicatorsCount: Int)

    fun onLayoutAdded()

    fun onNotificationPermissionGranted(screen: Analytics.Screen)

    /**
     * textKey defaults to null, so callers that only have a subject can omit it. Kotlin does not
     * let overriding implementations redeclare a default, so this null applies to every
     * implementation.
     */
    fun onNotificationShowed(subject: String, textKey: String? = null)

    fun onNotificationOpened(subject: String, textKey: String? = null)

    fun onOnboardingPageSkipped(screen: Analytics.Screen)

    fun onNoteAdded()

    fun onUserSignUp(provider: String?)

    fun onTotpAdded()

    fun onTermsAccepted()

    /**
     * This takes a list, so one purchase can report several product IDs; an empty list is also
     * accepted by the type.
     */
    fun onPlanPurchased(productIds: List<String>)

    fun onSubscriptionPurchaseInitiated(productId: String, offerId: String)

    /**
     * Wallet callbacks identify the wallet by its raw public key bytes. ByteArray uses identity
     * equality, so two arrays with equal contents are not equal as objects.
     */
    fun onWalletImported(publicKey: ByteArray)

    fun onWalletConnected(provider: WalletProvider, name: String, publicKey: ByteArray)

    fun onWalletCreated(publicKey: ByteArray)

    fun onWalletDeleted(publicKey: ByteArray)

    fun onWalletTransferSent(publicKey: ByteArray)

    fun onWalletAssetsSettled(publicKey: ByteArray)

    fun onMoonpayPaymentInitiated(publicKey: ByteArray)

    fun onMoonpayPaymentFinished(status: MoonpayPaymentResult, publicKey: ByteArray)

    fun onPromoActionClicked(eventId: String, actionId: String)

    fun onPromoEventClaimed(eventId: String)

    fun onExchangeAccounts(exchanges: Map<String, Int>)

    fun onUserSignOut()

    fun onAccountAdded(exchangeId: String)

    fun onReferralLinkClicked(exchangeId: String)

    /**
     * Only uid is required. Every other argument is nullable, so a caller passes whatever it
     * knows.
     */
    fun setUserInfo(uid: String, status: UserStatus?, userName: String?, userEmail: String?, createdAt: Long?)

    fun setUserPlan(status: UserStatus?)

    /**
     * Receives the whole link as a Uri rather than as an already parsed UtmParams.
     */
    fun setUtmParams(link: Uri)

    fun onLimitReached(status: UserStatus, feature: LimitState, screen: Analytics.Screen, restriction: RestrictionType)

    fun onVideoAdvert(videoAdvertEvent: VideoAdvertEvent)

}
