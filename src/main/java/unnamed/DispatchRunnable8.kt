/*
 * Packs five values and an integer kind into one Runnable, so a single class can carry many
 * different deferred calls. run() switches on kind, casts each field to the type that branch
 * needs, and then either forwards the values to a helper or does the work inline. The three
 * constructors store the same six fields but take arguments in different orders, so a value's
 * position at the call site decides which field it lands in. Kinds 3 and 6 work inline: kind 3
 * merges the completion of several tasks into one result, and kind 6 fetches a JSON key set and
 * signals a waiting thread.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.compose.foundation.text.BasicText_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.work.OperationKt
import androidx.work.Tracer

import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdSize
import com.google.common.util.concurrent.ExecutionSequencer
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.ironsource.adapters.applovin.AppLovinAdapter
import com.ironsource.ie
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.sdk.BannerSmashListener
import com.ironsource.qb
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

import dev.skomlach.biometric.compat.BiometricCryptographyPurpose
import dev.skomlach.biometric.compat.engine.BiometricAuthentication
import dev.skomlach.biometric.compat.engine.BiometricAuthenticationListener

import java.io.Serializable
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import org.json.JSONObject

class DispatchRunnable8 : Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 12 falls through to the last branch.
     */
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val second: Any?
    @JvmField val extra: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(target: Any?, second: Serializable?, extra: String?, third: Any?, fourth: Any?, kind: Int) {
        // Positions map to target, second, extra, third, fourth; the Serializable and String
        // parameter types keep this overload apart from the all-Any one.
        this.kind = kind
        this.target = target
        this.second = second
        this.extra = extra
        this.third = third
        this.fourth = fourth
    }

    constructor(target: Any?, second: Any?, third: Any?, extra: Any?, fourth: Any?, kind: Int) {
        // All-Any overload: positions map to target, second, third, extra, fourth.
        this.kind = kind
        this.target = target
        this.second = second
        this.third = third
        this.extra = extra
        this.fourth = fourth
    }

    constructor(target: Any?, extra: String?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        // Positions map to target, extra, second, third, fourth, with the String type on the
        // second parameter.
        this.kind = kind
        this.target = target
        this.extra = extra
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun run() {
        // A field holding a different type, or null where a non-null type is cast, throws here
        // when the Runnable runs, not when it is built.
        when (kind) {
            // Arguments follow the callee's order, not field order: here extra goes fourth and
            // fourth goes last.
            0 -> AppLovinAdapter.j(
                target as AppLovinAdapter,
                second as ISBannerSize,
                third as BannerSmashListener,
                extra as String,
                fourth as AppLovinAdSize
            )

            1 -> BasicText_androidKt.c(
                target as TextStyle,
                second as LayoutDirection,
                extra as String,
                third as Density,
                fourth as FontFamily.Resolver
            )

            2 -> BiometricAuthentication.d(
                target as BiometricCryptographyPurpose,
                second as WeakReference<*>,
                third as List<*>,
                extra as BiometricAuthenticationListener,
                fourth as Bundle
            )

            // Each participating task's completion runs this once, sharing the failure flag, error
            // slot, counter and final target among them all.
            3 -> {
                val combined = target as TaskCompletion
                val isCancelled = second as AtomicBoolean
                val comboThrowable = third as AtomicReference<Throwable?>
                val countDown = extra as AtomicInteger
                val adapterImpl = fourth as TaskCompletion
                // Any unsuccessful task marks the group failed, even if it carries no error.
                if (!combined.isSuccessful()) {
                    isCancelled.set(true)
                    val throwable = synchronized(combined.lock) { combined.error }
                    if (throwable != null) {
                        // The empty loop retries until this error is stored or another task has
                        // already stored one, so the slot keeps the first error seen.
                        do {
                        } while (
                            !comboThrowable.compareAndSet(null, throwable) &&
                            comboThrowable.get() == null
                        )
                    }
                }
                // Only the run that brings the counter to zero settles adapterImpl. With a count
                // of 3 the third finishing task settles it, as an error if any task failed.
                if (countDown.decrementAndGet() == 0) {
                    if (isCancelled.get()) {
                        adapterImpl.setError(comboThrowable.get())
                    } else {
                        adapterImpl.setDone()
                    }
                }
            }

            4 -> ExecutionSequencer.a(
                target as SequencedTaskFuture,
                second as SettableFuture<*>,
                third as ListenableFuture<*>,
                extra as ListenableFuture<*>,
                fourth as SequencedTaskExecutor
            )

            5 -> MediationServiceImpl.d(
                target as MediationServiceImpl,
                second as com.applovin.impl.e3,
                third as com.applovin.impl.mediation.h,
                extra as Activity,
                fourth as com.applovin.impl.mediation.ads.a.a
            )

            6 -> {
                // Reads the key set, stores the entry for the key id and wakes the waiting thread.
                val url = target as URL
                val holder = second as AreaShapeList
                val kid = extra as String
                val lock = third as ReentrantLock
                val cond = fourth as Condition
                val conn = url.openConnection() as HttpURLConnection
                try {
                    val jwksText = conn.inputStream.bufferedReader().readText()
                    conn.inputStream.close()
                    val jwks = JSONObject(jwksText)
                    // optString yields an empty string when kid is absent, so holder.value is
                    // still assigned for an unknown key id.
                    holder.value = jwks.optString(kid)
                } catch (e: Exception) {
                    // On any failure holder.value keeps its previous value and only a debug line
                    // is logged.
                    Log.d(FlowableUtils::class.java.name, e.message ?: "Error getting public key")
                } finally {
                    conn.disconnect()
                    // Signalling in finally wakes the waiter on success and failure alike; the
                    // lock is held around signal, as Condition requires.
                    lock.withLock { cond.signal() }
                }
            }

            // Here extra is passed second, ahead of second and third.
            7 -> OperationKt.b(
                target as Tracer,
                extra as String,
                second as Function0<*>,
                third as MutableLiveData<*>,
                fourth as CallbackToFutureAdapter.Completer<*>
            )

            8 -> WebViewHelper.runOnWebView(
                target as WebViewRequest,
                extra as String,
                second as ReadOnlyElementMap,
                third as WebViewHelper,
                fourth as WebView
            )

            9 -> com.applovin.impl.f1.a(
                target as com.applovin.impl.f1,
                second as View,
                third as FrameLayout,
                extra as ViewTreeObserver,
                fourth as LayoutCallback
            )

            10 -> com.applovin.impl.i6.f(
                target as com.applovin.impl.i6,
                extra as String,
                second as com.applovin.impl.a3,
                third as Activity,
                fourth as MaxAdFormat
            )

            11 -> com.ironsource.oe.b(
                target as com.ironsource.oe,
                second as com.ironsource.ge,
                third as Context,
                extra as ie,
                fourth as Context
            )

            12 -> com.applovin.impl.p2.a(
                target as com.applovin.impl.p2,
                second as Lifecycle,
                third as AppLovinAd,
                extra as ViewGroup,
                fourth as Activity
            )

            else -> qb.a.c(
                target as com.ironsource.ae,
                second as LevelPlayInitRequest,
                third as Context,
                extra as com.ironsource.f5,
                fourth as LevelPlayInitListener
            )
        }
    }
}
