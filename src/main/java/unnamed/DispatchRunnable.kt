/*
 * Runs one of many unrelated jobs, chosen by the integer kind in run(), with payload and owner as
 * untyped slots that each branch casts to the types it expects, so a kind paired with the wrong
 * arguments fails with ClassCastException only when it runs. Kinds 17 and 18 act as the worker of
 * a serial executor: under the owner's queue lock they set state to 4, poll and run queued
 * Runnables outside the lock, and set state back to 1 when the queue is empty, and toString
 * reports that state. The other kinds deliver callbacks for ads, billing, observers, scanner
 * views, promotion storage and Firebase token refresh. The secondary constructors reorder or
 * preset the slots.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.StrictMode
import android.util.Log
import android.view.View
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.play_billing.zzbw
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjd
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.internal.zzaq
import com.google.zxing.Result
import com.zalveria.android.activity.ScanActivity
import com.zalveria.android.feature.account.details.data.AccountDetailsStorage
import com.zalveria.android.feature.position.share.presentation.PositionShareDialogFragment
import com.zalveria.android.feature.promo.data.entity.PromoModel
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.logging.Level

// Runnable whose behaviour is selected by [kind]; [payload] and [owner] carry the per-kind arguments.
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField var payload: Any?,
    @JvmField val owner: Any?
) : Runnable {

    /**
     * Used by kind 18. If an Error escapes the drain loop, state is put back to 1 under the queue
     * lock before rethrowing; left at 4, any later runTask would see state 4 on entry and return
     * without draining.
     */
    private fun runSafely() {
        try { this.runTask() } catch (error: Error) {
            val executor = this.owner as SequentialExecutor
            synchronized(executor.queue) { executor.state = 1 }
            throw error
        }
    }

    /**
     * Worker loop for kind 17 against a SerialExecutor, with the same protocol as the
     * SequentialExecutor branch of runTask. Example: with tasks A and B queued, the first pass
     * claims state 4 and bumps counter, then runs A; the second pass runs B; the third polls null,
     * sets state 1 and stops.
     */
    private fun drainQueue() {
        // Becomes true once this call has claimed the running state, so the state-4 check runs
        // only on the first pass; later passes would otherwise see the 4 they set themselves and
        // quit.
        var cleared = false
        // Records whether any pass saw the interrupt flag; Thread.interrupted() clears it so each
        // task starts with a clear flag, and the outer finally restores it.
        var flagged = false
        try {
            while (true) {
                var stop = false
                synchronized((this.owner as SerialExecutor).queue) {
                    if (!cleared) {
                        // State 4 on first entry means another drain holds the queue, so this call
                        // leaves without polling.
                        if ((this.owner as SerialExecutor).state == 4) {
                            stop = true
                            return@synchronized
                        }
                        (this.owner as SerialExecutor).counter = (this.owner as SerialExecutor).counter + 1
                        (this.owner as SerialExecutor).state = 4
                        cleared = true
                    }
                    // Polling under the same lock that changes state makes an empty poll and the
                    // switch to 1 one step for anyone else holding the lock.
                    this.payload = (this.owner as SerialExecutor).queue.poll()
                    if (this.payload == null) {
                        (this.owner as SerialExecutor).state = 1
                        stop = true
                    }
                }
                // The stop decision is made inside the lock but acted on here, because
                // return@synchronized only leaves the lambda, not the method.
                if (stop) {
                    if (flagged) break
                    return
                }
                flagged = flagged or Thread.interrupted()
                try {
                    (this.payload as Runnable).run()
                } catch (error: RuntimeException) {
                    // Only RuntimeException is logged and the loop continues; any other Throwable
                    // leaves the loop, and kind 17 in run resets state if it is an Error.
                    SerialExecutor.logger.log(
                        Level.SEVERE,
                        "Exception while executing runnable ${this.payload as Runnable?}",
                        error
                    )
                } finally {
                    // Clearing the slot makes toString report the executor state instead of a
                    // finished task.
                    this.payload = null
                }
            }
        } finally {
            if (flagged) Thread.currentThread().interrupt()
        }
    }

    /**
     * Kind 17 is sent to drainQueue; every other caller is treated as draining a
     * SequentialExecutor. The return statements inside synchronized leave runTask itself, since
     * synchronized is inline.
     */
    fun runTask() {
    if (kind==17) {
           drainQueue()
           return
        }
        var claimed = false
        var interrupted = false
        try {
            while (true) {

                synchronized((this.owner as SequentialExecutor).queue) {
                    if (!claimed) {
                        if ((this.owner as SequentialExecutor).state == 4) return  // another worker is already running the queue

                        // claim the running state once per entry
                        (this.owner as SequentialExecutor).counter = (this.owner as SequentialExecutor).counter+1
                        (this.owner as SequentialExecutor).state = 4
                        claimed = true
                    }
                    // fetch the next task; if none, clear running state and finish
                    this.payload = (this.owner as SequentialExecutor).queue.poll()
                    if (this.payload == null) {
                        (this.owner as SequentialExecutor).state = 1
                        return
                    }
                }

                    // run the task outside the lock; swallow exceptions so the worker keeps going
                    // (interrupt status is remembered and restored when the loop gives up)
                    interrupted = interrupted or Thread.interrupted()
                    try {
                        (this.payload as Runnable).run()
                    } catch (error: Exception) {
                        // Catches Exception rather than only RuntimeException, so checked
                        // exceptions thrown from Kotlin tasks are logged too.
                        SequentialExecutor.logger.get().log(Level.SEVERE, "Exception while executing runnable " + (this.payload as Runnable), error)
                    } finally {
                        this.payload = null
                    }

            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Each branch below reads payload and owner as the types that kind expects; nothing checks
     * them beforehand.
     */
    override fun run() {
        when (this.kind) {
            // Kind 0: owner is the user id stored as the instrument-list tooltip marker; any
            // failure is logged, not rethrown.
            0 -> try {
                val storage: AccountDetailsStorage = (this.payload as AccountDetailsHolder).accountDetailsStorage
                val userId = this.owner as String
                storage.instrumentListTooltipShowedForUserId = userId
            } catch (error: Throwable) {
                AppLogger.instance.e(error, "Exception in launchAsync")
            }

            // Kind 1 always throws, wrapping the owner's exception in a new one whose message
            // carries the key read from the payload.
            1 -> {
                val key: String = (this.payload as com.freshchat.consumer.sdk.util.g0).key()
                val cause = this.owner as RuntimeException
                throw RuntimeException("Transformation $key crashed with exception.", cause)
            }

            // Kind 2: owner is a DispatchRunnable3 whose own owner is a CameraHandlerThread; a
            // null camera passes null to setupCameraPreview instead of a frame.
            2 -> {
                val opener: DispatchRunnable3 = this.owner as DispatchRunnable3
                val scannerView: ScannerPreviewView = (opener.owner as CameraHandlerThread).scannerView
                val camera = this.payload as Camera?
                val cameraId: Int = opener.cameraId
                scannerView.setupCameraPreview(if (camera != null) CameraFrame(camera, cameraId) else null)
            }

            // Kind 3 reports error code -1 to the payload listener for the owner ad.
            3 -> {
                val listener: AdListener = this.payload as AdListener
                listener.onError(
                    this.owner as Ad,
                    AdError(
                        -1,
                        "Can't load Audience Network Dex. " +
                            "Please, check that audience_network folder is inside of assets folder."
                    )
                )
            }

            // Kind 4 schedules the observer on the owner scheduler and puts the returned
            // Disposable into the observer's slot through replace.
            4 -> {
                val observer: AtomicDisposableObserver = this.payload as AtomicDisposableObserver
                val slot: DisposableSlot = observer.slot
                val task: Disposable = (this.owner as TrampolineScheduler).scheduleDirect(observer)
                DisposableHelper.replace(slot, task)
            }

            // Kind 5 sets the drawn and finished flags before removing the payload draw listener
            // and clearing the pending callbacks.
            5 -> {
                val sessionTracker: AppSessionTracker = AppSessionTracker.getInstance()
                ObjectsUtils.checkThread()
                sessionTracker.drawn.set(true)
                (this.owner as DrawListener).state.finished = true
                val view: View = (this.owner as DrawListener).view
                view.viewTreeObserver.removeOnDrawListener(this.payload as DrawListener)
                (this.owner as DrawListener).state.callbacks.clear()
            }

            // Kind 6: when strictNetwork is set, the penaltyDeath policy makes any network access
            // on this thread crash the process.
            6 -> {
                val runner: GlideRequestRunner = this.owner as GlideRequestRunner
                if (runner.strictNetwork) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder()
                            .detectNetwork()
                            .penaltyDeath()
                            .build()
                    )
                }

                try {
                    (this.payload as Runnable).run()
                } catch (error: Throwable) {
                    // Throwables from the request are logged only when the GlideExecutor tag
                    // allows ERROR; otherwise they are dropped.
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", error)
                    }
                }
            }

            // Kind 7 resumes the intercepted payload continuation with a failure carrying the
            // owner Throwable.
            7 -> {
                val continuation: ResumableContinuation =
                    ContinuationFactory.intercept(this.payload as ProcessNotificationContinuation)
                val cause: Throwable = this.owner as Throwable
                continuation.resumeWith(kotlin.Result.failure(cause))
            }

            // Kind 8 subscribes the payload observer to the owner source.
            8 -> {
                val source: ObservableSource = this.owner as ObservableSource
                val observer: UpstreamObserver = this.payload as UpstreamObserver
                (source as BaseObservable).subscribe(observer)
            }

            9 -> {
                val loop: WatchlistLoop = this.owner as WatchlistLoop
                val value: Any? = this.payload
                loop.sink.emit(value)
            }

            // Kind 10: the finally block disposes the worker even when onError throws.
            10 -> {
                val emitter: ObservableEmitterWrapper = this.owner as ObservableEmitterWrapper
                try {
                    emitter.downstream.onError(this.payload as Throwable)
                } finally {
                    emitter.worker.dispose()
                }
            }

            // Kind 11 forwards the payload value to the downstream observer's onNext.
            11 -> {
                val emitter: ObservableEmitterWrapper = this.owner as ObservableEmitterWrapper
                val value: Any? = this.payload
                emitter.downstream.onNext(value)
            }

            12 -> {
                val source: ObservableSource3 = this.owner as ObservableSource3
                val item: NotificationItem = this.payload as NotificationItem
                source.listener.onItem(item)
            }

            // Kind 13 uses the context of the payload holder's root view together with the owner
            // target; failures are logged.
            13 -> try {
                com.bumptech.glide.a.d((this.payload as ShareImageViewHolder).binding.root.context).a(this.owner as GlideTarget)
            } catch (error: Throwable) {
                AppLogger.instance.e(error, "Exception in launchAsync")
            }

            // Kind 14 shares the owner bitmap, labelled with the position id as a string;
            // requireContext throws if the fragment is not attached, and that is caught and
            // logged.
            14 -> {
                val fragment: PositionShareDialogFragment = this.payload as PositionShareDialogFragment
                try {
                    val sharer: ImageSharer = fragment.imageSharer
                    val context: Context = fragment.requireContext()
                    sharer.share(context, this.owner as Bitmap, fragment.position.id.toString())
                } catch (error: Throwable) {
                    AppLogger.instance.e(error, "Exception in launchAsync")
                }
            }

            // Kind 15 stores the shown time under a key built from the promo id, then republishes
            // the relay list. Example: current [A, B, C] with owner B gives [A, B', C], where B'
            // is copied with its third argument false; order and size stay the same, and every
            // entry with that id is replaced.
            15 -> {
                val promo: PromoModel = this.owner as PromoModel
                val presenter: PromoPresenter = this.payload as PromoPresenter
                val relay: RelayImpl = presenter.promosRelay
                try {
                    val storage: PromoStorage = presenter.promoStorage
                    val promoId: String = promo.config.id
                    val shownAt: Long = System.currentTimeMillis()
                    val preferences: SharedPreferences = storage.preferences
                    val editor: SharedPreferences.Editor = preferences.edit()
                    // apply() writes in the background, so this timestamp may not be on disk yet
                    // when the relay update below runs.
                    editor.putLong("promo_shown_timestamp_$promoId", shownAt)
                    editor.apply()
                    @Suppress("UNCHECKED_CAST")
                    val promos: List<PromoModel>? = relay.current.get() as List<PromoModel>?
                    if (promos != null) {
                        val updated = ArrayList<PromoModel>(promos.size)
                        for (model in promos) {
                            var item: PromoModel = model
                            if (model.config.id == promo.config.id) {
                                item = model.copy(model.content, model.config, false)
                            }

                            updated.add(item)
                        }

                        relay.accept(updated)
                    }
                } catch (error: Throwable) {
                    AppLogger.instance.e(error, "Exception in launchAsync")
                }
            }

            // If the action throws, the observer receives onError instead of onComplete.
            16 -> {
                val observer: CompletableObserver = this.payload as CompletableObserver
                try {
                    (this.owner as Runnable).run()
                } catch (error: Throwable) {
                    observer.onError(error)
                    // Returning here keeps onComplete from following onError.
                    return
                }
                observer.onComplete()
            }

            // Kind 17: same recovery as runSafely but for a SerialExecutor; runTask hands this
            // kind to drainQueue.
            17 -> try {
                this.runTask()
            } catch (error: Error) {
                val executor = this.owner as SerialExecutor
                synchronized(executor.queue) { executor.state = 1 }
                throw error
            }

            18 -> this.runSafely()

            // Kind 19 marks the task disposed before removing it from the owner registry.
            19 -> {
                val scheduled: ScheduledTask = this.payload as ScheduledTask
                scheduled.disposed = true
                (this.owner as TaskRegistry).tasks.remove(this.payload as ScheduledTask)
            }

            // Kind 20 clears the result handler before stopping the preview, so a second result
            // reaching this branch only stops the preview.
            20 -> {
                val scannerView: BarcodeScannerView = this.owner as BarcodeScannerView
                val handler: ResultHandler? = scannerView.resultHandler
                scannerView.resultHandler = null
                scannerView.cameraPreview?.stopPreview()
                if (handler != null) {
                    val rawResult: Result = this.payload as Result
                    val activity: Activity = handler as ScanActivity
                    // -1 is Activity.RESULT_OK; the decoded text goes back under SCAN_RESULT.
                    activity.setResult(
                        -1,
                        Intent()
                            .putExtra("SCAN_RESULT", rawResult.text)
                    )
                    activity.finish()
                }
            }

            // Kind 21 passes the owner result with a null purchase list to the listener, or logs
            // when no listener is set.
            21 -> {
                val client: BillingClientImpl = this.payload as BillingClientImpl
                val result: BillingFeatureResult = this.owner as BillingFeatureResult
                if ((client.broadcastManager.purchasesListener as PurchasesUpdatedListener?) != null) {
                    (client.broadcastManager.purchasesListener as PurchasesUpdatedListener).onPurchasesUpdated(result, null)
                } else {
                    zzc.zzo("BillingClient", "No valid listener is set in BroadcastManager")
                }
            }

            // Kind 22: owner is the app name. The forced token refresh starts only when a user is
            // signed in, and failures go to a TaskFailureListener built with this runnable and 3.
            22 -> {
                val app: FirebaseApp = FirebaseApp.getInstance(this.owner as String)
                val auth: FirebaseAuth = FirebaseAuth.getInstance(app)
                if (auth.getCurrentUser() != null) {
                    val tokenTask: Task<GetTokenResult> = auth.getAccessToken(true)
                    zzaq.zza().v("Token refreshing started")
                    tokenTask.addOnFailureListener(TaskFailureListener(this, 3))
                }
            }

            // Kind 23: if the payload future is still running it is cancelled with interruption,
            // then the optional owner callback runs; a finished or already cancelled future is
            // left alone.
            23 -> {
                val future: Future<*> = this.payload as Future<*>
                if (!future.isDone() && !future.isCancelled()) {
                    val onTimeout: Runnable? = this.owner as Runnable?
                    future.cancel(true)
                    zzc.zzo("BillingClient", "Async task is taking too long, cancel it!")
                    onTimeout?.run()
                }
            }

            // Kind 24 logs the async-timeout result with code 7, then gives that result to the
            // responder with two values from zzbw.zzk().
            24 -> {
                val client: BillingClientImpl = this.payload as BillingClientImpl
                val responder: ProductDetailsResponder = this.owner as ProductDetailsResponder
                val timeout: BillingFeatureResult = BillingConstants.asyncTimeout
                client.logResult(7, timeout, zzjd.EXECUTE_ASYNC_TIMEOUT)
                responder.onProductDetailsResponse(timeout, ProductDetailsResult(zzbw.zzk(), zzbw.zzk()))
            }

            // Kind 25 does the same for a purchase history query, logged with code 9.
            25 -> {
                val client: BillingClientImpl = this.payload as BillingClientImpl
                val listener: PurchaseHistoryListener = this.owner as PurchaseHistoryListener
                val timeout: BillingFeatureResult = BillingConstants.asyncTimeout
                client.logResult(9, timeout, zzjd.EXECUTE_ASYNC_TIMEOUT)
                listener.onQueryPurchasesResponse(timeout, zzbw.zzk())
            }

            else -> {
                // Any other kind reports billing setup completion; an exception from the listener
                // is logged and not propagated.
                val setup: BillingOverride = this.payload as BillingOverride
                val result: BillingFeatureResult = this.owner as BillingFeatureResult
                try {
                    (setup.client as BillingClientImpl).setupListener.onBillingSetupFinished(result)
                } catch (error: Throwable) {
                    zzc.zzp("BillingClient", "Exception calling onBillingSetupFinished.", error)
                }
            }
        }
    }

    /**
     * For kinds 17 and 18 this prints the running task when payload is set, otherwise the executor
     * state: 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING, any other value "null".
     */
    override fun toString(): String {
        return when (this.kind) {
            17 -> {
                val running = this.payload as Runnable?
                if (running != null) {
                    "SequentialExecutorWorker{running=$running}"
                } else {
                    "SequentialExecutorWorker{state=" + when ((this.owner as SerialExecutor).state) {
                        1 -> "IDLE"
                        2 -> "QUEUING"
                        3 -> "QUEUED"
                        4 -> "RUNNING"
                        else -> "null"
                    } + "}"
                }
            }
            18 -> {
                val running = this.payload as Runnable?
                if (running != null) {
                    "SequentialExecutorWorker{running=$running}"
                } else {
                    "SequentialExecutorWorker{state=" + when ((this.owner as SequentialExecutor).state) {
                        1 -> "IDLE"
                        2 -> "QUEUING"
                        3 -> "QUEUED"
                        4 -> "RUNNING"
                        else -> "null"
                    } + "}"
                }
            }
            else -> super.toString()
        }
    }

    /**
     * Makes the executor the owner and leaves payload null, which kinds 17 and 18 expect because
     * they use payload for the running task.
     */
    constructor(executor: Executor, kind: Int) : this(kind, null, executor)

    /**
     * Builds kind 22; an empty app name is rejected by checkNotEmpty before the object exists.
     */
    constructor(refresher: zzaq, appName: String) : this(22, refresher, Preconditions.checkNotEmpty(appName))

    /**
     * Reorders the arguments into (kind, payload, owner).
     */
    constructor(kind: Int, owner: Any?, flag: Boolean, payload: Any?) : this(kind, payload, owner)

}
