/*
 * Runs one of many unrelated actions, picked by the integer type given at construction, with
 * target and argument as that action's operands. Each branch casts both operands to the types it
 * needs, so a mismatched pair fails with ClassCastException only when run. Most branches only
 * forward to a method on the cast objects. The inline branches flush pending socket keys and
 * requests on reconnect, sync stored accounts, gate adding accounts and indicators behind access
 * checks, requeue events and time out pending signing requests.
 */
package unnamed

import android.graphics.Bitmap
import androidx.biometric.BiometricFragment
import androidx.biometric.BiometricPrompt
import androidx.core.util.Consumer
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.google.common.collect.ImmutableCollection
import com.ironsource.B2
import com.zalveria.android.feature.account.add.presentation.AddAccountListFragment
import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandlerImpl
import dev.skomlach.biometric.compat.AuthenticationFailureReason
import dev.skomlach.biometric.compat.BiometricPromptCompat
import dev.skomlach.biometric.compat.engine.BiometricAuthentication
import dev.skomlach.biometric.compat.engine.BiometricInitListener
import dev.skomlach.biometric.compat.engine.BiometricMethod
import dev.skomlach.biometric.compat.impl.BiometricPromptApi28Impl
import dev.skomlach.biometric.compat.impl.`BiometricPromptApi28Impl$authCallback$1`
import dev.skomlach.biometric.compat.impl.dialogs.BiometricPromptCompatDialogImpl
import dev.skomlach.biometric.compat.utils.appstate.AppBackgroundDetector
import dev.skomlach.biometric.compat.utils.appstate.`AppBackgroundDetector$lifecycleEventObserver$1`
import dev.skomlach.common.blur.BlurUtil
import java.util.concurrent.TimeoutException

/**
 * type must come with a matching target and argument; every value outside 0 to 28 reaches the last
 * branch.
 */
internal class SwitchRunnable3(
    @JvmField
    val type: Int,
    @JvmField
    val target: Any?,
    @JvmField
    val argument: Any?,
): Runnable {
    override fun run() {
        val target = target
        val argument = argument
        when (type) {
            0 -> {
                target as IndicatorHost
                argument as SocketConnectionState
                target.connectionState = argument
                if (argument is Connected) {
                    // Pending keys and requests are copied before being cleared, so the copies are
                    // what gets sent and later additions start from empty collections.
                    target.sendKeys(target.pendingKeys.toHashSet().also { target.pendingKeys.clear() })
                    target.sendRequests(LinkedHashMap(target.pendingRequests).also {
                        target.pendingRequests.clear()
                    }.apply {
                        // Store requests are added after the pending ones; on a shared key the
                        // store's request replaces the pending one, while LinkedHashMap keeps
                        // pending entries first.
                        this += target.store.snapshot().mapValues {
                            it.value.toRequest()
                        }
                    })
                }
            }
            // The same accounts are inserted and then updated, each time with freshly mapped
            // entities. Accounts and wallet operations whose xid is absent from the list are then
            // deleted, so the stored set follows the list.
            1 -> {
                target as AccountRepository2
                argument as List<AccountRecord>
                target.accountDao.insertAccounts(*argument.map { AccountRepository2.toEntity(it) }.toTypedArray())
                target.accountDao.updateAccounts(*argument.map { AccountRepository2.toEntity(it) }.toTypedArray())
                target.accountDao.deleteAccountsNotInList(argument.map {
                    it.xid
                })
                target.walletTransactionDao
                    .deleteWalletOperationsNotInList(argument.map {
                        it.xid
                    })
            }
            2 -> {
                target as AddAccountListFragment
                argument as String
                // The callback is stored on the fragment before the access check; if listViewModel
                // is null it stays stored but no check runs.
                val onDone = AddAccountCallback(2, target, argument)
                target.onDone = onDone
                target.listViewModel
                    ?.checkAccountAccess(Analytics.Screen.AddAccount, false, onDone)
            }
            3 -> {
                target as AddIndicatorBottomSheetDialogFragment
                argument as IndicatorItem
                // The adapter is dropped before the check; with no popup nothing else happens,
                // otherwise IndicatorSaveAction is handed to the check.
                target.adapter = null
                target.popup?.checkIndicatorAccess(
                    argument.model,
                    Analytics.Screen.AddIndicator,
                    null,
                    IndicatorSaveAction(target, argument, 1)
                )
            }
            // This branch and the other one-line branches only cast their operands and pass them
            // on; their effect lies in the called methods.
            4 -> (target as com.google.common.util.concurrent.w).c(argument as ImmutableCollection<*>)
            5 -> AnalyticsHandlerImpl.trackAccountAdded(target as String, argument as AnalyticsHandlerImpl)
            6 -> AnalyticsHandlerImpl.applyUserPlan(target as AnalyticsHandlerImpl, argument as UserStatus)
            7 -> AnalyticsHandlerImpl.trackPlanPurchases(
                target as List<*>,
                argument as AnalyticsHandlerImpl
            )
            8 -> AnalyticsHandlerImpl.trackExchangeAccounts(
                target as Map<*, *>,
                argument as AnalyticsHandlerImpl
            )
            9 -> ConsumerHolder.dispatch(target as ConsumerHolder, argument as Consumer<Any>)
            10 -> `AppBackgroundDetector$lifecycleEventObserver$1`.a(
                target as AppBackgroundDetector,
                argument as () -> Unit
            )
            11 -> {
                val target = target as Int
                val argument = argument as List<Any>

                // target is an event type and argument its events; ignored types, and types not in
                // requeuedEventTypes, change nothing.
                if (target !in RecentEvents.ignoredEventTypes) {
                    if (target in RecentEvents.requeuedEventTypes) {
                        // Five requeues are allowed; once requeueCount reaches 5, the next
                        // requeued batch empties the whole queue and resets the count instead of
                        // being re-added.
                        if (RecentEvents.requeueCount >= 5) {
                            RecentEvents.eventQueue().clear()
                            RecentEvents.requeueCount = 0
                        } else {
                            // Re-added at the front, keeping their order, ahead of the events
                            // already queued.
                            RecentEvents.eventQueue().addAll(0, argument)
                            RecentEvents.requeueCount++
                        }
                    }
                }
            }
            12 -> {
                val target = target as WalletConnectManager
                val argument = argument as String

                // Only a request still pending fails; if the id is no longer in pendingRequests,
                // remove returns null and no callback runs.
                val timeout = target.pendingRequests.remove(argument)
                timeout?.callback(TimeoutException("Signing request timed out"))
            }
            13 ->
                AppLovinAdServiceImpl.e(target as AppLovinAdLoadListener, argument as com.applovin.impl.sdk.ad.b)
            14 ->
                AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, argument as AppLovinAd)
            15 ->
                AppLovinFullscreenActivity.e(target as AppLovinFullscreenActivity, argument as Long)
            16 ->
                AppLovinFullscreenActivity.f(target as AppLovinFullscreenActivity, argument as com.applovin.impl.p2)
            17 ->
                B2.N(target as B2, argument as com.ironsource.lg)
            18 ->
                B2.P(target as B2, argument as Map<*, *>)
            19 -> {
                target as ChartViewModel3
                argument as ChartSelection
                // Sends the keys that the store collects through a filter built from the
                // selection.
                target.sendKeys(target.store.collectKeys(ChartSelectionFilter(argument, 0)))
            }
            // Same reconnect flush as branch 0, for ChartViewModel3: copy and clear the pending
            // keys and requests, add the store's requests, then send.
            20 -> {
                target as ChartViewModel3
                argument as SocketConnectionState
                target.connectionState = argument
                if (argument is Connected) {
                    target.sendKeys(target.pendingKeys.toHashSet().also { target.pendingKeys.clear() })
                    target.sendRequests(LinkedHashMap(target.pendingRequests).also {
                        target.pendingRequests.clear()
                    }.apply {
                        this += target.store.snapshot().mapValues {
                            it.value.toRequest()
                        }
                    })
                }
            }
            21 -> {
                target as ChartViewModel3
                argument as List<*>
                // The store builds requests from the list with a ChartRequestMapper bound to this
                // view model, and they are sent at once.
                target.sendRequests(target.store.buildRequests(argument, ChartRequestMapper(target, 0)))
            }
            22 -> ViewModelHolder2.Handler.handle(target as ViewModelHolder2, argument as ValueHolder2)
            23 -> BiometricAuthentication.a(target as BiometricMethod, argument as BiometricInitListener)
            24 -> BiometricFragment.h(target as BiometricFragment, argument as BiometricPrompt.AuthenticationResult)
            25 -> BiometricPromptApi28Impl.c(target as BiometricPromptApi28Impl, argument as ArrayList<*>)
            26 -> `BiometricPromptApi28Impl$authCallback$1`.a(
                target as BiometricPromptApi28Impl,
                argument as AreaShapeList
            )
            27 -> BiometricPromptCompat.d(
                target as BiometricPromptCompat.AuthenticationCallback,
                argument as AuthenticationFailureReason
            )
            28 -> BiometricPromptCompatDialogImpl.b(target as BiometricPromptCompatDialogImpl, argument as CharSequence)
            else -> BlurUtil.b(target as BlurUtil.OnPublishListener, argument as Bitmap)
        }
    }
}
