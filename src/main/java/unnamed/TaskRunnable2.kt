/*
 * Packs a deferred call into one Runnable: four untyped slots plus a switch fixed at construction
 * decide what run does with them. Each branch casts the slots to the types it expects, so a
 * mismatched slot fails with a cast exception only when the task runs, not when it is built. Some
 * branches do the work inline: account pin and DAO updates, alert status updates, reflective
 * billing queries, transaction saving and an event-prediction step. The rest pass the four values
 * straight to a static helper. Values above 28, and negatives, go to the final branch.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.Window
import android.widget.ImageView
import androidx.concurrent.futures.ResolvableFuture
import androidx.core.os.CancellationSignal
import androidx.room.util.DBUtil
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.appsflyer.internal.AFd1zSDK
import com.appsflyer.internal.AFj1rSDK
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.ump.FormError
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.zalveria.android.feature.account.core.data.model.AccountPinEntity
import com.zalveria.android.model.enums.AlertStatus
import dev.skomlach.biometric.compat.engine.core.interfaces.AuthenticationListener
import dev.skomlach.biometric.compat.engine.internal.fingerprint.SamsungFingerprintModule
import dev.skomlach.biometric.compat.engine.internal.fingerprint.`SamsungFingerprintModule$authenticate$1$callback$1`
import dev.skomlach.common.blur.BlurUtil
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor

/**
 * The slots mean nothing by themselves; only the switch gives them a meaning, and the slot order
 * differs between branches. Nullable casts let null slots through to the helper, while non-null
 * casts throw on a null slot.
 */
@Suppress("UNCHECKED_CAST")
class TaskRunnable2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?, @JvmField val switch: Int) : Runnable {

    /**
     * Builds the switch-0 task. The record goes into fourth and the optional second UUID into
     * third, which is where branch 0 reads them.
     */
    constructor(first: AccountRepository2, second: UUID, deleteDto: AccountRecord, third: UUID?) : this(first, second, third, deleteDto, 0)

    override fun run() {
        when (switch) {
            // Saves the record's pin under xid, then runs up to two blocking statements on the
            // account database: first the one for otherXid, only when it is non-null, then the one
            // for xid.
            0 -> {
                val repository = first as AccountRepository2
                val xid = second as UUID
                val record = fourth as AccountRecord
                val otherXid = third as UUID?
                val pinStore = repository.pinStore
                val accountDao = repository.accountDao
                val entity = AccountPinEntity(xid, record.pin)
                (pinStore as PinStoreImpl).save(entity)
                if (otherXid != null) {
                    // performBlocking with false then true asks Room for a writable connection
                    // inside a transaction and runs on the calling thread. Each statement commits
                    // in its own transaction, so a failure in the second does not undo the first.
                    DBUtil.performBlocking((accountDao as AccountDaoImpl).database, false, true, UuidStatement(otherXid, 1))
                }
                DBUtil.performBlocking((accountDao as AccountDaoImpl).database, false, true, UuidStatement(xid, 0))
                return
            }

            // Applies the same status to both lists, first list then second, in two separate DAO
            // calls.
            1 -> {
                val updater = first as AlertStatusUpdater
                // The cast checks only that the slot is an ArrayList; element types are not
                // checked here.
                val list = second as ArrayList<*>
                val status = third as AlertStatus
                val otherList = fourth as ArrayList<*>
                (updater.alertDao as AlertDao2).updateStatus(list, status)
                (updater.alertDao as AlertDao2).updateStatus(otherList, status)
                return
            }

            // Branches 2 and 3 both use static helpers on the task type, but they place the same
            // kinds of values in different slots. A task built for one branch therefore cannot be
            // run as the other.
            2 -> {
                ViewModelHolder2.Task.onFileReady(
                    first as File,
                    second as ViewModelHolder2.Task,
                    third as ImageRequest,
                    fourth as ViewModelHolder2
                )
                return
            }

            3 -> {
                ViewModelHolder2.Task.onLoadRequest(
                    first as ImageRequest,
                    second as ViewModelHolder2,
                    third as ViewModelHolder2.Task,
                    fourth as LoadRequest
                )
                return
            }

            4 -> {
                BlurUtil.l(
                    first as Window,
                    second as Executor,
                    third as Rect,
                    fourth as ResolvableFuture<*>
                )
                return
            }

            // Branches 4 to 7 only cast and forward. Their nullable casts let null slots reach the
            // helper unchanged.
            5 -> {
                DefaultScheduler.b(
                    first as DefaultScheduler?,
                    second as TransportContext?,
                    third as TransportScheduleCallback?,
                    fourth as EventInternal?,
                )
                return
            }

            6 -> {
                EventServiceImpl.b(
                    first as EventServiceImpl?,
                    second as String?,
                    third as Map<String, String>?,
                    fourth as Map<String, Map<String, String>>?,
                )
                return
            }

            7 -> {
                ImageViewUtils.b(
                    first as String?,
                    second as com.applovin.impl.sdk.l?,
                    third as ImageView?,
                    fourth as Uri?,
                )
                return
            }

            // Queries billing details through reflection. A dynamic proxy implementing the
            // fetcher's listener interface routes callbacks to BillingListenerHandler along with
            // the runnable. The query method is then invoked on the client with the built params
            // and that proxy.
            8 -> {
                val fetcher = first as BillingSkuFetcher
                val listenerClass = fetcher.listenerClass
                val runnable = second as Runnable
                val skuType = third as ProductType
                val skuIds = fourth as ArrayList<*>
                // The whole query is skipped when CrashGuard has flagged this class. Any Throwable
                // inside the block is reported against the class, not the fetcher instance.
                if (!CrashGuard.isObjectCrashing(BillingSkuFetcher::class.java)) {
                    try {
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            BillingListenerHandler(fetcher, runnable)
                        )
                        val params = fetcher.queryParamsFactory.create(skuType, skuIds)
                        val clientClass = fetcher.clientClass
                        val queryMethod = fetcher.querySkuDetailsMethod
                        // The client getter has its own guard on the fetcher instance. If the
                        // instance is flagged or the getter throws, client stays null and
                        // invokeMethod is still called with that null client.
                        var client: Any? = null
                        if (!CrashGuard.isObjectCrashing(fetcher)) {
                            try {
                                client = fetcher.billingClient
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(fetcher, e)
                            }
                        }
                        BillingReflection.invokeMethod(clientClass, client, queryMethod, params, listener)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(BillingSkuFetcher::class.java, e)
                    }
                }
                return
            }

            // Works like branch 8, with three differences: the handler gets the runnable wrapped
            // in a one-element array, the params come from the fetcher itself, and a null params
            // result ends the task without any query.
            9 -> {
                val fetcher = first as BillingProductFetcher
                val listenerClass = fetcher.listenerClass
                val runnable = second as Runnable
                val productType = third as ProductType
                val productIds = fourth as ArrayList<*>
                if (!CrashGuard.isObjectCrashing(BillingProductFetcher::class.java)) {
                    try {
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            BillingListenerHandler(fetcher, arrayOf<Any>(runnable))
                        )
                        val params = fetcher.createQueryParams(productType, productIds)
                        if (params != null) {
                            val clientClass = fetcher.clientClass
                            val queryMethod = fetcher.queryProductDetailsMethod
                            var client: Any? = null
                            if (!CrashGuard.isObjectCrashing(fetcher)) {
                                try {
                                    client = fetcher.billingClient
                                } catch (e: Throwable) {
                                    CrashGuard.handleThrowable(fetcher, e)
                                }
                            }
                            BillingReflection.invokeMethod(clientClass, client, queryMethod, params, listener)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(BillingProductFetcher::class.java, e)
                    }
                }
                return
            }

            // Branches 10 to 16 forward to third-party static helpers in slot order. Branches 12
            // and 13 target two different methods of the same class, which take different argument
            // types.
            10 -> {
                IronSourceNativeAdAdapter.a(
                    first as IronSourceNativeAdAdapter?,
                    second as JSONObject?,
                    third as NativeAdSmashListener?,
                    fourth as String?,
                )
                return
            }

            11 -> {
                LevelPlayNativeAd.b(
                    first as LevelPlayNativeAd?,
                    second as AdapterNativeAdData?,
                    third as AdapterNativeAdViewBinder?,
                    fourth as AdInfo?,
                )
                return
            }

            12 -> {
                MaxFullscreenAdImpl.r(
                    first as MaxFullscreenAdImpl?,
                    second as Activity?,
                    third as Context?,
                    fourth as com.applovin.impl.i?,
                )
                return
            }

            13 -> {
                MaxFullscreenAdImpl.m(
                    first as MaxFullscreenAdImpl?,
                    second as String?,
                    third as String?,
                    fourth as Activity?,
                )
                return
            }

            14 -> {
                MediationServiceImpl.g(
                    first as MediationServiceImpl?,
                    second as com.applovin.impl.e3?,
                    third as Long?,
                    fourth as MaxAdListener?,
                )
                return
            }

            15 -> {
                `SamsungFingerprintModule$authenticate$1$callback$1`.a(
                    first as CancellationSignal,
                    second as `SamsungFingerprintModule$authenticate$1$callback$1`,
                    third as AuthenticationListener,
                    fourth as SamsungFingerprintModule,
                )
                return
            }

            16 -> {
                Schedulers.b(
                    first as List<Scheduler>?,
                    second as WorkGenerationalId?,
                    third as Configuration?,
                    fourth as WorkDatabase?,
                )
                return
            }

            // All three casts are non-null, so a null context, bitmap or string throws before any
            // saving starts.
            17 -> {
                (first as ChartScreenshotter).saveScreenshot(
                    second as Context,
                    third as Bitmap,
                    fourth as String
                )
                return
            }

            // Runs one blocking statement for xid before saving the list: a statement on xid alone
            // when asset is null, otherwise one on both xid and asset. That statement commits in
            // its own transaction before saveTransactions runs, so a failure while saving leaves
            // the statement's effect in place.
            18 -> {
                val saver = first as TransactionSaver
                val xid = second as UUID
                val asset = third as String?
                val list = fourth as ArrayList<*>
                val dao = saver.dao
                if (asset == null) {
                    DBUtil.performBlocking((dao as TransactionDaoImpl).database, false, true, UuidStatement(xid, 26))
                } else {
                    DBUtil.performBlocking((dao as TransactionDaoImpl).database, false, true, UuidStringStatement(xid, asset, 5))
                }
                saver.saveTransactions(list)
                return
            }

            19 -> {
                UserMetadata.c(
                    first as UserMetadata?,
                    second as String?,
                    third as Map<String, String>?,
                    fourth as List<Map<String, String>>?,
                )
                return
            }

            // Predicts an app event for a view. The lowercased appName and the view JSON give
            // dense features, and the button text, the collector's activity name and appName give
            // a text feature. Both go to the model, and the first label is recorded under pathId.
            20 -> {
                val viewData = first as JSONObject
                val buttonText = second as String
                val collector = third as ViewCollector
                val pathId = fourth as String
                // There are two catch levels. Any Exception ends the branch quietly at the inner
                // catch, so only other Throwables, such as Errors, reach CrashGuard.
                if (!CrashGuard.isObjectCrashing(ViewCollector::class.java)) {
                    try {
                        try {
                            // Lowercasing uses the device's default locale, so the resulting
                            // string can differ between locales. It feeds both feature calls
                            // below.
                            val appName = com.facebook.internal.j0.l(com.facebook.j.a()).lowercase(Locale.getDefault())
                            val denseFeatures = FeatureExtractor.getDenseFeatures(appName, viewData)
                            val textFeature = FeatureExtractor.getTextFeature(buttonText, collector.activityName, appName)
                            // When the dense features are null, no prediction is made and nothing
                            // is recorded.
                            if (denseFeatures != null) {
                                val predictions = ModelManager.predict(
                                    ModelTask.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(denseFeatures),
                                    arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    // Only the first label is used, matching the one-element input
                                    // arrays. An empty result array would throw here and end at
                                    // the inner catch.
                                    val predictedEvent = predictions[0]
                                    PredictionHistory.addPrediction(pathId, predictedEvent)
                                    // The label is recorded under pathId whatever its value; only
                                    // labels other than "other" go on to processing with the
                                    // button text and dense features.
                                    if (predictedEvent != "other") {
                                        PredictedEventProcessor.processPredictedResult(predictedEvent, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ViewCollector::class.java, e)
                    }
                }
                return
            }

            21 -> {
                CallbackInvoker.invokeCallback(
                    first as CallbackInvoker,
                    second as Context,
                    third as String,
                    fourth as Lazy,
                )
                return
            }

            // The slots are passed in rotated order, third and fourth first and then first and
            // second, to match this helper's parameter order.
            22 -> {
                com.applovin.impl.privacy.cmp.a.f(
                    third as com.applovin.impl.m0?,
                    fourth as com.applovin.impl.privacy.cmp.a.a?,
                    first as com.applovin.impl.privacy.cmp.a?,
                    second as FormError?,
                )
                return
            }

            23 -> {
                AFj1rSDK.c(
                    first as AFj1rSDK?,
                    second as Context?,
                    third as Runnable?,
                    fourth as AFd1zSDK?,
                )
                return
            }

            24 -> {
                com.applovin.impl.sdk.d.b(
                    first as com.applovin.impl.sdk.d?,
                    second as File?,
                    third as com.applovin.impl.sdk.d.c?,
                    fourth as com.applovin.impl.sdk.d.a?,
                )
                return
            }

            25 -> {
                com.applovin.impl.g1.c(
                    first as com.applovin.impl.g1?,
                    second as AppLovinNativeAdImpl?,
                    third as Activity?,
                    fourth as Uri?
                )
                return
            }

            26 -> {
                com.applovin.impl.g1.d(
                    first as com.applovin.impl.g1?,
                    second as com.applovin.impl.adview.a?,
                    third as Activity?,
                    fourth as Uri?,
                )
                return
            }

            27 -> {
                com.applovin.impl.g2.a(
                    first as com.applovin.impl.g2?,
                    second as String?,
                    third as com.applovin.impl.f2?,
                    fourth as JSONObject?,
                )
                return
            }

            28 -> {
                com.applovin.impl.mediation.h.p(
                    first as com.applovin.impl.mediation.h?,
                    second as MaxAdapter.OnCompletionListener?,
                    third as MaxAdapterInitializationParameters?,
                    fourth as Activity?,
                )
                return
            }

            else -> {
                // Receives every switch value not listed above, negatives and values above 28
                // included. Such a value still runs this helper and fails only if a slot cast
                // does.
                com.applovin.impl.mediation.h.g(
                    first as com.applovin.impl.mediation.h?,
                    second as MaxAdapterResponseParameters?,
                    third as MaxAdFormat?,
                    fourth as Activity?,
                )
                return
            }
        }
    }
}
