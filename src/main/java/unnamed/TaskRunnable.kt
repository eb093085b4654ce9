package unnamed

import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjd
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.AbstractScheduledService
import com.google.crypto.tink.util.KeysDownloader
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.zalveria.android.feature.order.list.data.model.AlertToOrderEntity
import com.zalveria.android.ui.main.MainActivity
import `j$`.util.Objects
import `j$`.util.concurrent.ConcurrentHashMap
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.UUID
import java.util.concurrent.Delayed
import java.util.concurrent.TimeUnit
import java.util.logging.Level

class TaskRunnable(
    var target: Any?,
    val kind: Int
) : Runnable {

    constructor() : this(null, 15)

    override fun run() {
        when (kind) {
            0 -> {
                // AbstractScheduledService iteration runnable
                val b = target as com.google.common.util.concurrent.k
                b.c.lock()
                try {
                    if (!Objects.requireNonNull(b.a).isCancelled()) {
                        b.e.runOneIteration()
                    }
                } catch (th: Throwable) {
                    ThrowableChecks.restoreInterrupt(th)
                    try {
                        b.e.shutDown()
                    } catch (e: Exception) {
                        ThrowableChecks.restoreInterrupt(e)
                        AbstractScheduledService.logger.a().log(
                            Level.WARNING,
                            "Error while attempting to shut down the service after failure.",
                            e
                        )
                    }
                    b.notifyFailed(th)
                    Objects.requireNonNull(b.a).cancel()
                } finally {
                    b.c.unlock()
                }
            }
            1 -> {
                // Reference cleanup loop
                val b = target as LayoutNameValidator
                while (true) {
                    try {
                        b.onReferenceCleared((b.referenceQueue as ReferenceQueue<*>).remove() as TrackedReference<*>)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            2 -> {
                // AlertToOrderStorage migration from SharedPreferences to the DAO
                (target as AlertToOrderStorage).migrate()
            }
            3 -> {
                throw NullPointerException((target as StringBuilder).toString())
            }
            4 -> {
                // Notify once every required condition holds
                val b = target as CameraManager
                val listener = b.listener
                val started = b.isStarted
                if (listener != null && started && b.isResumed && b.isVisible) {
                    b.notifyReady()
                }
            }
            5 -> {
                (target as ConfigRealtimeHttpClient).beginRealtimeHttpStream()
            }
            6 -> {
                (target as CancellableHolder).cancellable.cancel()
            }
            7 -> {
                // Crypto key refresh
                val keysDownloader: KeysDownloader = target as KeysDownloader
                synchronized(keysDownloader.fetchDataLock) {
                    try {
                        keysDownloader.fetchAndCacheData()
                    } catch (ignored: IOException) {
                    } finally {
                        synchronized(keysDownloader.instanceStateLock) {
                            if (keysDownloader.pendingRefreshRunnable === this) {
                                keysDownloader.pendingRefreshRunnable = null
                            }
                        }
                    }
                }
            }
            8 -> {
                // Resolve the ConnectionStateStore and attach it to the activity
                val mainActivity = target as MainActivity
                try {
                    (mainActivity.activityScope.get<ConnectionStateStore>(
                        ConnectionStateStore::class,
                        null,
                        null
                    )).attach(mainActivity)
                } catch (th: Throwable) {
                    AppLogger.e(th, "Exception in launchAsync")
                }
            }
            9 -> {
                val textWatcher = target as TextChangeWatcher
                textWatcher.textView.removeTextChangedListener(textWatcher)
            }
            10 -> {
                val observableEmitterWrapper = target as ObservableEmitterWrapper
                try {
                    observableEmitterWrapper.observer.onComplete()
                } finally {
                    observableEmitterWrapper.disposable.dispose()
                }
            }
            11 -> {
                (target as DisposableOwner).disposable.dispose()
            }
            12 -> {
                throw RuntimeException(target as Exception)
            }
            13 -> {
                // Remove the holder from its tracker
                val holder = target as GlideRequestBuilderHolder
                holder.tracker.untrack(holder)
            }
            14 -> {
                val endIconView = (target as TextInputLayout).endLayout.g
                endIconView.performClick()
                endIconView.jumpDrawablesToCurrentState()
            }
            15 -> {
                // Timeout handler: fail the future and cancel its delegate
                val future = target as TimedFuture?
                if (future != null) {
                    val listenableFuture = future.delegate
                    if (listenableFuture != null) {
                        target = null
                        if (!listenableFuture.isDone) {
                            try {
                                val delayed: Delayed? = future.timer
                                future.timer = null
                                var str = "Timed out"
                                try {
                                    if (delayed != null) {
                                        val delay = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS))

                                        if (delay > 10) {
                                            str = "Timed out (timeout delayed by $delay ms after scheduled time)"
                                        }
                                    }
                                    str = "$str: $listenableFuture"
                                } finally {
                                    future.setException(FutureTimeoutException(str))
                                }
                            } finally {
                                listenableFuture.cancel(true)
                            }
                        } else {
                            future.setFuture(listenableFuture)
                        }
                    }
                }
            }
            16 -> {
                // Clear the state and remove the stored seed phrase
                val b = target as WidgetBillingRequest
                try {
                    b.state.clear()
                    b.storage.store.remove("SeedPhrase")
                } catch (th: Throwable) {
                    AppLogger.e(th, "Exception in launchAsync")
                }
            }
            17 -> {
                // BillingClientImpl ServiceConnection.onBillingServiceDisconnected
                val b = target as MultiCallback
                try {
                    (b.owner as BillingClientImpl).A.onBillingServiceDisconnected()
                } catch (e: Throwable) {
                    zzc.zzp(
                        "BillingClient",
                        "Exception calling onBillingServiceDisconnected.",
                        e
                    )
                }
            }
            else -> {
                // Execute-async timeout: report the timeout result
                val b = target as BillingTimeoutTask
                val billingClientImpl = b.client
                billingClientImpl.s(0)
                val timeoutReason = zzjd.EXECUTE_ASYNC_TIMEOUT
                val billingResult = BillingFeatures.timeoutResult
                billingClientImpl.r(b.callback, billingResult, timeoutReason)
                b.deliver(billingResult)
            }
        }
    }
}
