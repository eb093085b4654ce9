/*
 * Runs one of many fixed two-argument actions, chosen by kind, so one Runnable class can carry
 * many different deferred calls. Both arguments are stored as Any and cast only inside run, so a
 * wrong pairing fails with ClassCastException when the task runs, not when it is built. Most
 * branches forward to a single helper; the longer ones persist instrument prices, release a
 * semaphore permit, return pooled items, cache translations, or keep consumer and observer
 * exceptions from escaping.
 */
package unnamed

import android.app.job.JobParameters
import android.location.Location
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.EditText

import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation

import com.applovin.impl.e3
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.firebase.messaging.ImageDownload
import com.ironsource.H9
import com.ironsource.Jd
import com.ironsource.Ld
import com.ironsource.Mf
import com.ironsource.x5
import com.ironsource.adapters.mintegral.MintegralAdapter
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity

import java.util.HashSet
import java.util.Locale
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext

import org.json.JSONObject

/**
 * kind picks the branch in run; firstArg and secondArg are cast per branch, and their order
 * differs between branches (the repository is second for kind 7 but first for kind 8).
 */
public class SwitchRunnable2(
    public val kind: Int,
    public val firstArg: Any,
    public val secondArg: Any,
) : Runnable {

    /**
     * Builds the kind 16 translation task; the arguments are stored as locale first, then text,
     * the reverse of this constructor's parameter order.
     */
    public constructor(text: String, locale: Locale) : this(16, locale, text)

    override fun run() {
        // Any kind not matched below, including negatives and values above 28, falls through to
        // the else branch, which expects a watchlist fragment and feedback.
        when (this.kind) {
            // Kinds 0 to 6, 9 to 14, 17, 19 to 23 and 26 to 28 forward both arguments to one
            // helper each, with no logic of their own here.
            0 -> MapReceiver.receive(firstArg as MapReceiver, secondArg as HashMap<*, *>)
            1 -> FragmentStrictMode.b(firstArg as FragmentStrictMode.Policy, secondArg as Violation)
            2 -> FragmentStrictMode.a(firstArg as String, secondArg as Violation)
            3 -> HandlerContext.d(firstArg as CancellableContinuation<*>, secondArg as HandlerContext)
            4 -> ImageDownload.d(firstArg as ImageDownload, secondArg as TaskCompletionSource<*>)
            5 -> InlineStoreActivity.b(firstArg as Map<*, *>, secondArg as x5)
            6 -> (firstArg as EventConsumer).accept(secondArg as ConsumedEvent)
            7 -> {
                val instrumentPriceUpdate = firstArg as InstrumentPriceUpdate
                val instrumentsRepository = secondArg as InstrumentsRepository
                val instrumentDao = instrumentsRepository.instrumentDao()
                val instrumentId = instrumentPriceUpdate.instrumentId
                // Prices are matched by exchange and symbol from the update's instrument id, then
                // written together with the update timestamp.
                instrumentDao.updatePrices(
                    instrumentId.exchange,
                    instrumentId.symbol,
                    instrumentPriceUpdate.lastPrice,
                    instrumentPriceUpdate.bidPrice,
                    instrumentPriceUpdate.askPrice,
                    instrumentPriceUpdate.highPrice,
                    instrumentPriceUpdate.lowPrice,
                    instrumentPriceUpdate.timestamp
                )
                // Candles are optional in a price update; when null nothing is stored, and when
                // empty storeOhlvs receives an empty array.
                instrumentPriceUpdate.ohlvs?.let { ohlvs ->
                    val entities = ohlvs.map {
                        it.toParameterEntity(instrumentId)
                    }.toTypedArray()
                    instrumentsRepository.ohlvDao().storeOhlvs(*entities)
                }
            }
            // Full instrument snapshot: the instrument row is upserted first, then every candle is
            // stored under the snapshot's instrument id.
            8 -> {
                val instrumentsRepository = firstArg as InstrumentsRepository
                val instrumentFullFat = secondArg as InstrumentFullFat
                instrumentsRepository.instrumentDao()
                    .upsert(instrumentFullFat.toInstrumentEntity())
                instrumentsRepository.ohlvDao().storeOhlvs(
                    *instrumentFullFat.ohlvs.map {
                        it.toParameterEntity(instrumentFullFat.instrumentId)
                    }.toTypedArray()
                )
            }
            9 -> IronSourceThreadManager.b(firstArg as Runnable, secondArg as CountDownLatch)
            10 -> Jd.k(firstArg as Jd, secondArg as IronSourceError)
            11 -> JobInfoSchedulerService.a(firstArg as JobInfoSchedulerService, secondArg as JobParameters)
            12 -> Ld.b(firstArg as Ld, secondArg as IronSourceError)
            13 -> Ld.c(firstArg as Ld, secondArg as H9)
            14 -> LevelPlayNativeAd.e(firstArg as LevelPlayNativeAd, secondArg as IronSourceError)
            15 -> {
                val taskRunner = firstArg as SemaphoreTaskRunner
                val runnable = secondArg as Runnable
                val semaphore = taskRunner.semaphore
                // The permit is released and the next task scheduled in finally, so a throwing
                // runnable still frees its slot and keeps the queue moving; the exception still
                // propagates out of run.
                try {
                    runnable.run()
                } finally {
                    semaphore.release()
                    taskRunner.scheduleNext()
                }
            }
            16 -> {
                val defaultLocale = Locale.US
                val locale = firstArg as Locale
                val text = secondArg as String
                // A cached translation skips all the work below, but the main-thread action at the
                // end runs either way.
                if (CommonUtils.findCachedTranslation(text, locale as Locale?) == null) {
                    // Translates sentence by sentence, falling back to the secondary lookup and then to the original text
                    val translated: String = try {
                        // Splitting on '.' drops the periods, so each non-empty translated piece
                        // gets ". " appended back.
                        val split = text.split(".")
                        val sb = StringBuilder()
                        for (str in split) {
                            val phrase = CommonUtils.translatePhrase(str, locale as Locale?)
                            if (phrase != null && phrase.isNotEmpty()) {
                                sb.append(phrase).append(". ")
                            }
                        }
                        var result = sb.toString().trim()
                        // Example: "Hello world" translated to "Hola mundo" builds "Hola mundo. ",
                        // trims to "Hola mundo.", and since the source had no final period the dot
                        // is removed.
                        if (!text.endsWith(".") && result.endsWith(".")) {
                            result = result.substring(0, result.length - 1)
                        }
                        // If no piece translated, the same assembly is repeated with the fallback
                        // lookup; if that is also empty, the original text is kept.
                        if (result.isEmpty()) {
                            val fallback = StringBuilder()
                            for (str2 in split) {
                                val phrase = CommonUtils.translatePhraseFallback(str2, locale as Locale?)
                                if (phrase != null && phrase.isNotEmpty()) {
                                    fallback.append(phrase).append(". ")
                                }
                            }
                            result = fallback.toString().trim()
                            if (!text.endsWith(".") && result.endsWith(".")) {
                                result = result.substring(0, result.length - 1)
                            }
                            if (result.isEmpty()) {
                                result = text
                            }
                        }
                        result
                    } catch (th: Throwable) {
                        if (LogConfig.isEnabled) {
                            Log.e("LogCat", listOf("LocalizationHelper").toString(), th)
                        }
                        text
                    }
                    // Stored only when the target language differs from US English, both strings
                    // are non-blank, and translation actually changed the text.
                    if (defaultLocale.language != locale.language && text.trim().isNotEmpty() && translated.trim().isNotEmpty() && text != translated) {
                        val sharedPreferences = AppContext.instance.getContext().getSharedPreferences("LocalizationHelperV3", 0)
                        val concat3 = ValueUtils.concat3(defaultLocale.language, ">>", locale.language)
                        // Copied into a new HashSet because the set returned by getStringSet must
                        // not be modified in place; the key combines the source and target
                        // language codes.
                        val stringSet = HashSet<String?>(sharedPreferences.getStringSet(concat3, setOf()) ?: setOf())
                        // Each entry is a one-pair JSON object string mapping source text to
                        // translation, so one set per language pair accumulates entries and an
                        // identical repeat is deduplicated.
                        stringSet.add(JSONObject().also { jSONObject ->
                            jSONObject.put(text, translated)
                        }.toString())
                        sharedPreferences.edit().putStringSet(concat3, stringSet).apply()
                    }
                }
                AppExecutors.runOnMain(IndexedAction(22))
            }
            17 -> {
                LocationManagerCompat.a(firstArg as Consumer<Location>, secondArg as Location)
            }
            18 -> {
                // The item is reset before going back into the pool's deque, so the next taker
                // gets a cleared instance.
                val item = secondArg as PooledItem
                (firstArg as Poly).run {
                    item.reset()
                    (this.pool as ConcurrentLinkedDeque<Any?>).add(item)
                }
            }
            19 -> DragGestureHandler.WebViewCallback.handle(firstArg as WebView, secondArg as DragGestureHandler.WebViewCallback)
            20 -> MaxFullscreenAdImpl.o(firstArg as MaxFullscreenAdImpl, secondArg as Long)
            21 -> MaxFullscreenAdImpl.b.c(firstArg as MaxFullscreenAdImpl.b, secondArg as MaxAd)
            22 -> {
                MaxFullscreenAdImpl.b.a(firstArg as MaxFullscreenAdImpl.b, secondArg as e3)
            }
            23 -> MediationServiceImpl.b.a(firstArg as MediationServiceImpl.b, secondArg as MaxAd)
            24 -> {
                val consumer = firstArg as MessageConsumer
                val message = secondArg
                // The consumer forwards to its delegate; any throwable is wrapped with the message
                // in a RuntimeException and logged instead of rethrown, so one failing message
                // does not escape run.
                try {
                    (consumer.delegate as MessageConsumer).accept(message)
                } catch (th: Throwable) {
                    val exception = RuntimeException(
                        StringConcat.withPrefix(message, "Consumer threw an exception when accepting message: "),
                        th
                    )
                    // Logging is serialized on the UncaughtErrorLogger class lock.
                    synchronized(UncaughtErrorLogger::class.java) {
                        UncaughtErrorLogger.logger.error("Uncaught error", exception)
                    }
                }
            }
            25 -> {
                val view = firstArg as View
                val observer = secondArg as InputViewObserver
                // Skipped entirely once CrashTracker reports a crash for InputViewObserver; only
                // EditText views are observed, and any throwable goes to recordCrash rather than
                // being thrown.
                if (!CrashTracker.isCrashed(InputViewObserver::class.java)) {
                    try {
                        if (view is EditText) {
                            observer.observe(view)
                        }
                    } catch (th2: Throwable) {
                        CrashTracker.recordCrash(InputViewObserver::class.java, th2)
                    }
                }
            }
            26 -> Mf.g(firstArg as Mf, secondArg as String)
            27 -> MintegralAdapter.e(firstArg as String, secondArg as MintegralAdapter)
            28 -> {
                MoreExecutors.c(firstArg as BlockingQueue<*>, secondArg as ListenableFuture<*>)
            }
            else -> {
                val navWatchlistFragment = firstArg as NavWatchlistFragment
                val it = secondArg as WatchlistFeedback
                // Acts only while the fragment is added; the feedback must be a
                // ShowSnackbarFeedback, or the cast throws ClassCastException.
                if (navWatchlistFragment.isAdded) {
                    navWatchlistFragment.restrictionValidationConsumer.validate(
                        (it as ShowSnackbarFeedback).restriction,
                        IndexedSupplier(9)
                    )
                }
            }
        }
    }
}
