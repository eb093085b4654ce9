/*
 * Wraps one deferred call as a Runnable so it can be handed to a thread or handler and executed
 * later. The three captured values are stored untyped. run() casts them to the types expected by
 * the branch that variant selects, so a value of the wrong type fails with ClassCastException only
 * when run() executes, not when the instance is built. Branches 0 through 28 are explicit, and any
 * other variant falls to the last branch. All fields are read-only, so every call to run() uses
 * the same captured values.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsSession
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFa1tSDK
import com.appsflyer.internal.AFd1wSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1rSDK
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.common.util.concurrent.ListenableFuture
import com.ironsource.H9
import com.ironsource.S1
import com.ironsource.`S1$c`
import com.ironsource.Va
import com.ironsource.W2
import com.ironsource.`W2$a`
import com.ironsource.Yb
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.onesignal.core.activities.PermissionsActivity
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionEntity
import com.zalveria.android.feature.wallet.transaction.data.model.TransferEntity
import com.zalveria.android.feature.webview.WebViewActivity
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayReward

/**
 * Runs one of several captured callbacks; [variant] selects which call is made with the captured values.
 */
class DispatchRunnable9(
    private val target: Any?,
    private val primary: Any?,
    private val secondary: Any?,
    private val variant: Int,
) : Runnable {

    /**
     * Secondary constructor that takes variant first and reorders its arguments into the primary
     * constructor, which limits primary to String? here. For example, DispatchRunnable9(8, name,
     * activity, va) stores activity as target and va as secondary.
     */
    constructor(variant: Int, primary: String?, target: Any?, secondary: Any?) :
        this(target, primary, secondary, variant)

    /**
     * Unchecked casts are needed where generic collections or function types are recovered from
     * Any?, as in branches 3, 5 and 7.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Exactly one branch runs per call; there is no fall-through between cases.
        when (variant) {
            0 -> MaxFullscreenAdImpl.b.b(target as MaxFullscreenAdImpl.b, primary as String, secondary as MaxError)
            1 -> ActivityBars.applyStyles(target as Activity, primary as BarStyle, secondary as BarStyle)
            2 -> {
                val check = target as AvailabilityCheck
                val runnable = primary as Runnable
                val fallback = secondary as Runnable
                // Exactly one of the two runnables runs, chosen by the check at the moment run()
                // executes rather than when the instance was built.
                if (check.isAvailable()) {
                    runnable.run()
                } else {
                    fallback.run()
                }
            }
            3 -> PermissionsActivity.a(target as PermissionsActivity, primary as Array<String>, secondary as IntArray)
            4 -> Processor.c(target as Processor, primary as ListenableFuture<*>, secondary as WorkerWrapper)
            5 -> ActionHost.perform(target as ActionHost, primary as ActionRequest, secondary as () -> Unit)
            6 -> `S1$c`.b(target as S1, primary as String, secondary as S1.d)
            7 -> {
                val store = target as TransactionStore
                val transactions = primary as ArrayList<TransactionEntity>
                val transfers = secondary as ArrayList<TransferEntity>
                // Transactions are written before transfers. Each list is spread into the DAO's
                // vararg insert, so an empty list passes no arguments. If the first insert throws,
                // the second is not attempted.
                store.transactionDao.insert(*transactions.toTypedArray())
                store.transferDao.insert(*transfers.toTypedArray())
            }
            // Unlike the neighbouring branches, this one passes secondary before primary to the
            // callee.
            8 -> Va.g(target as Activity, secondary as Va, primary as String)
            9 -> Va.e(target as Va, primary as LevelPlayAdError, secondary as LevelPlayAdInfo)
            10 -> Va.k(target as Va, primary as LevelPlayReward, secondary as LevelPlayAdInfo)
            11 -> `W2$a`.i(target as W2, primary as View, secondary as View)
            12 -> {
                val drawable = target as BadgeDrawable
                val toolbar = primary as Toolbar
                // secondary must be a WebViewActivity; it is used only for its resources.
                val activity: AppCompatActivity = secondary as WebViewActivity
                // The badge is anchored to the toolbar item with id open_support, then shifted by
                // one dimension on both axes. For example, a 6px resource moves it 6px vertically
                // and 6px horizontally.
                BadgeUtils.attachBadgeDrawable(drawable, toolbar, R.id.open_support)
                val dimensionPixelSize = activity.resources
                    .getDimensionPixelSize(R.dimen.toolbar_menu_badge_offset)
                drawable.setVerticalOffset(dimensionPixelSize)
                drawable.setHorizontalOffset(dimensionPixelSize)
            }
            13 -> WorkLauncherImpl.a(
                target as WorkLauncherImpl,
                primary as StartStopToken,
                secondary as WorkerParameters.RuntimeExtras
            )
            14 -> Yb.Q(target as Yb, primary as AdapterNativeAdData, secondary as AdapterNativeAdViewBinder)
            15 -> com.mbridge.msdk.config.manager.a.a(
                target as com.mbridge.msdk.config.manager.a,
                primary as String,
                secondary as Context
            )
            16 -> com.applovin.impl.adview.a.o(target as com.applovin.impl.adview.a, primary as String, secondary as String)
            // secondary is passed on without a cast, so no type is checked here.
            17 -> com.mbridge.msdk.config.dynamic.binddata.wrapper.a.a(
                target as com.mbridge.msdk.config.dynamic.binddata.wrapper.d,
                primary as String,
                secondary
            )
            18 -> com.applovin.impl.a1.b(target as com.applovin.impl.a1, primary as com.applovin.impl.w0, secondary as Activity)
            19 -> com.ironsource.a3.c(target as com.ironsource.a3, primary as H9, secondary as com.ironsource.e8)
            20 -> com.applovin.impl.sdk.network.b.e(
                target as com.applovin.impl.sdk.network.b,
                primary as com.applovin.impl.sdk.network.d,
                secondary as AppLovinPostbackListener
            )
            21 -> AFa1tSDK.g(target as AFa1tSDK, primary as Context, secondary as Intent)
            // Argument order is secondary then primary: the Throwable comes before the String.
            22 -> AFd1wSDK.a(target as AFd1wSDK, secondary as Throwable, primary as String)
            23 -> AFj1rSDK.e(target as AFj1rSDK, primary as AFi1aSDK, secondary as Runnable)
            24 -> {
                val handler = target as CustomTabLoginMethodHandler
                val request = primary as LoginClient.Request
                val bundle = secondary as Bundle
                // If either call throws FacebookException, p is called again with a null bundle
                // and the exception, so p receives the error in place of the bundle.
                try {
                    handler.i(bundle, request)
                    handler.p(request, bundle, null)
                } catch (e: FacebookException) {
                    handler.p(request, null, e)
                }
            }
            25 -> {
                val handler = target as NativeAppLoginMethodHandler
                val request = primary as LoginClient.Request
                val bundle = secondary as Bundle
                // FacebookServiceException is caught first because it is a subclass of
                // FacebookException. Reversing the catch blocks would send it to the generic
                // handler, which passes only the message and nulls instead of the request error's
                // details.
                try {
                    handler.i(bundle, request)
                    handler.o(bundle, request)
                } catch (e: FacebookServiceException) {
                    val error: FacebookRequestError = e.b
                    handler.n(request, error.d, error.a(), error.b.toString())
                } catch (e: FacebookException) {
                    handler.n(request, null, e.message, null)
                }
            }
            26 -> com.applovin.impl.sdk.d.a(
                target as com.applovin.impl.sdk.d,
                primary as com.applovin.impl.sdk.ad.b,
                secondary as com.applovin.impl.sdk.d.b
            )
            27 -> com.applovin.impl.g1.b(target as com.applovin.impl.g1, primary as com.applovin.impl.h1, secondary as CustomTabsSession)
            // Variant 28 takes the list as primary, whereas the else branch after it takes a List
            // as secondary. Any variant outside 0..28, negative values included, lands in that
            // else branch.
            28 -> com.applovin.impl.g1.a(target as com.applovin.impl.g1, primary as List<*>, secondary as CustomTabsSession)
            else -> com.applovin.impl.g2.b(target as com.applovin.impl.g2, primary as com.applovin.impl.f2, secondary as List<*>)
        }
    }
}
