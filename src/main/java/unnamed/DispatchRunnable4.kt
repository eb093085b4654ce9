/*
 * Runs one call picked by kind, casting first and second to the types that call expects. A wrong
 * pairing therefore fails with ClassCastException only when run() executes, not when the object is
 * built. Most kinds forward the two values to a static method in one of the com.mbridge,
 * com.applovin, com.ironsource or com.facebook packages. Kinds 13 to 16 do their own work inline:
 * they run pair and callback loops, hand evt to the entry found for tokenApp and then schedule or
 * call h.d, call i.g under the same crash guard, and probe for classes. The work happens on
 * whichever thread calls run().
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.hardware.SensorEventListener
import android.os.Bundle
import android.util.Pair
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView

import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.sdk.AppLovinAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.banner.BannerAdView
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * first and second are untyped and their roles depend on kind; kinds 11 and 12 take the SDK
 * instance second rather than first.
 */
class DispatchRunnable4(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        // There is no range check, so any kind outside 0 to 28, negatives included, takes the else
        // branch.
        when (kind) {
            0 -> com.mbridge.msdk.config.component.info.provider.subprovider.a.a(
                first as com.mbridge.msdk.config.component.info.provider.subprovider.a,
                second as com.mbridge.msdk.config.component.info.provider.listener.a
            )
            1 -> com.mbridge.msdk.config.component.pipeline.a.c(
                first as com.mbridge.msdk.config.component.pipeline.a,
                second as com.mbridge.msdk.config.component.base.b
            )
            2 -> com.applovin.impl.adview.a.a(
                first as com.applovin.impl.adview.a,
                second as MotionEvent
            )
            3 -> com.applovin.impl.adview.a.t(first as com.applovin.impl.adview.a, second as WebView)
            4 -> com.applovin.impl.adview.a.p(first as com.applovin.impl.adview.a, second as AppLovinAd)
            5 -> com.ironsource.a3.b(first as com.ironsource.a3, second as IronSourceError)
            6 -> com.applovin.impl.sdk.nativeAd.b.e(
                first as com.applovin.impl.sdk.nativeAd.b,
                second as AppLovinNativeAdImpl
            )
            7 -> com.applovin.impl.mediation.b.a(
                first as com.applovin.impl.mediation.b,
                second as com.applovin.impl.e3
            )
            8 -> com.mbridge.msdk.config.dynamic.utils.image.b.b(first as Array<Bitmap>, second as ImageView)
            9 -> com.mbridge.msdk.config.dynamic.utils.image.b.i(
                first as ImageView,
                second as com.mbridge.msdk.video.dynview.shape.a
            )
            10 -> com.applovin.impl.mediation.c.a(
                first as com.applovin.impl.mediation.c,
                second as com.applovin.impl.e3
            )
            11 -> com.ironsource.c3.b(first as IronSourceError, second as com.ironsource.c3)
            12 -> com.ironsource.c3.c(first as BannerAdView, second as com.ironsource.c3)
            13 -> {
                // Generic element types are erased, so this cast checks only ArrayList; a wrong
                // element type fails inside the loop.
                val pairs = first as ArrayList<Pair<com.facebook.l, com.facebook.s>>
                val request = second as com.facebook.r
                // There is no try here, so a throw from any pair stops the loop and skips every
                // callback in request.d.
                for (pair in pairs) {
                    pair.first.a(pair.second)
                }
                // Each callback's a runs synchronously, in list order, after all pairs are
                // handled.
                for (callback in request.d as ArrayList<com.facebook.f>) {
                    callback.a.run()
                }
            }
            14 -> {
                val tokenApp = first as com.facebook.appevents.b
                val evt = second as com.facebook.appevents.e
                // The whole branch is skipped while CrashTracker reports h as crashed, and any
                // Throwable thrown inside is passed to recordCrash instead of escaping run().
                if (!CrashTracker.isCrashed(com.facebook.appevents.h::class.java)) {
                    try {
                        val accum = com.facebook.appevents.h.a
                        // The lookup and the hand-off of evt both happen while holding accum's
                        // lock; when e returns null, evt is not passed anywhere.
                        synchronized(accum) {
                            val existing = accum.e(tokenApp)
                            existing?.a(evt)
                        }
                        com.facebook.appevents.l.c
                        val config = com.facebook.b.n()
                        // Takes the delay path when n() is 2 or d() is at most 100. A d() of 100
                        // waits, while 101 with n() not 2 calls h.d(EVENT_THRESHOLD) at once.
                        if (config == 2 || com.facebook.appevents.h.a.d() <= 100) {
                            // A new 15-second task is scheduled only while c is null, so events
                            // arriving while c is set add no further tasks.
                            if (com.facebook.appevents.h.c == null) {
                                com.facebook.appevents.h.c = com.facebook.appevents.h.b.schedule(
                                    com.facebook.appevents.h.d, 15, TimeUnit.SECONDS
                                )
                            }
                        } else {
                            com.facebook.appevents.h.d(com.facebook.appevents.p.EVENT_THRESHOLD)
                        }
                    } catch (err: Throwable) {
                        CrashTracker.recordCrash(com.facebook.appevents.h::class.java, err)
                    }
                }
            }
            15 -> {
                val tokenApp2 = first as com.facebook.appevents.b
                val bucket = second as com.facebook.appevents.x
                // Same crash guard as kind 14, keyed on h, around the call to i.g.
                if (!CrashTracker.isCrashed(com.facebook.appevents.h::class.java)) {
                    try {
                        com.facebook.appevents.i.g(tokenApp2, bucket)
                    } catch (err: Throwable) {
                        CrashTracker.recordCrash(com.facebook.appevents.h::class.java, err)
                    }
                }
            }
            16 -> {
                // Records which optional SDK modules are on the classpath and logs when that set changes

                val ctx = first as Context
                val logger = second as com.facebook.appevents.l

                // classNames[i], bundleKeys[i] and bit i belong together, so entries must be added
                // or reordered in both arrays at once. The eleven entries use bits 0 to 10 of the
                // Int.
                val classNames = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val bundleKeys = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )

                val flags = Bundle()
                var bitmask = 0

                // For example, if only the first and third classes load, bitmask is 1 or 4 = 5 and
                // flags holds core_lib_included and share_lib_included set to 1.
                for (i in classNames.indices) {
                    try {
                        // Class.forName also initialises a found class. Only
                        // ClassNotFoundException is caught, so any other error thrown while
                        // loading escapes run().
                        Class.forName(classNames[i])
                        flags.putInt(bundleKeys[i], 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (ignored: ClassNotFoundException) {
                    }
                }

                val prefs = ctx.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                // The stored default is 0, so when none of the classes exist the first run matches
                // it and nothing is written or logged.
                val lastBitmask = prefs.getInt("kitsBitmask", 0)
                if (lastBitmask != bitmask) {
                    // apply() writes in the background, so the event is logged without waiting for
                    // the write. An unchanged set logs nothing on later runs.
                    prefs.edit().putInt("kitsBitmask", bitmask).apply()
                    // flags carries only keys for classes that were found, each set to 1; an
                    // absent key means that class was not found.
                    logger.g(flags, "fb_sdk_initialize")
                }

            }
            17 -> com.mbridge.msdk.config.component.info.provider.subprovider.e.b(
                first as com.mbridge.msdk.config.component.info.provider.subprovider.e,
                second as com.mbridge.msdk.config.component.info.provider.listener.a
            )
            18 -> com.mbridge.msdk.config.component.info.provider.subprovider.e.a(
                first as com.mbridge.msdk.config.component.info.provider.subprovider.e,
                second as Context
            )
            19 -> com.applovin.impl.mediation.h.f(first as com.applovin.impl.mediation.h, second as Runnable)
            20 -> com.applovin.impl.h0.b(first as com.applovin.impl.h0, second as SensorEventListener)
            21 -> com.applovin.impl.h4.c(first as com.applovin.impl.h4, second as WebView)
            22 -> com.applovin.impl.h4.e(first as com.applovin.impl.h4, second as String)
            23 -> com.applovin.impl.h6.e(first as com.applovin.impl.h6, second as MaxErrorImpl)
            24 -> com.ironsource.hb.i(first as com.ironsource.hb, second as String)
            25 -> com.ironsource.hb.j(first as com.ironsource.hb, second as com.ironsource.jb)
            26 -> com.ironsource.hb.k(first as com.ironsource.hb, second as LevelPlayAdError)
            27 -> com.applovin.impl.i6.e(first as com.applovin.impl.i6, second as MaxErrorImpl)
            28 -> com.applovin.impl.i8.a(first as com.applovin.impl.i8, second as WeakReference<*>)
            else -> com.ironsource.j6.b(first as com.ironsource.j6, second as LevelPlayAdInfo)
        }
    }
}
