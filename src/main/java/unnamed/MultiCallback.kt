/*
 * Implements several unrelated callback and value interfaces over two untyped slots, first and
 * second, whose contents depend on the constructor and on which interface the caller uses. As a
 * billing logger, first holds the log context and second a TransportLogger for the data transport
 * runtime. Each log method builds a proto message from these, sends it, and logs any failure
 * instead of throwing. As a billing connection listener, first is a completer and second the
 * billing client. As an ad init listener, first holds the ad state and second a result emitter.
 */
package unnamed

import android.content.Context
import android.os.Looper
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zziu
import com.google.android.gms.internal.play_billing.zziw
import com.google.android.gms.internal.play_billing.zzja
import com.google.android.gms.internal.play_billing.zzjp
import com.google.android.gms.internal.play_billing.zzjr
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkh
import com.google.android.gms.internal.play_billing.zzkn
import com.google.android.gms.internal.play_billing.zzp
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.crypto.tink.util.Bytes
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd

// The two slots hold different objects depending on which callback role the instance serves.
class MultiCallback : BytesPair, LevelPlayInitListener, StateCopier, ValueMapper, Continuation<Any?, Any?>,
    BillingStateListener, ResultCallback {

    /**
     * second is fixed once constructed, while first can be reassigned; the methods that add a code
     * to the log context do this.
     */
    val second: Any?
    var first: Any?

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Takes second before first, the reverse of the two-argument constructor's order.
     */
    constructor(second: Any?, first: Any?, reversed: Boolean) {
        this.first = first
        this.second = second
    }

    constructor(context: Context, logContext: zzjr) {
        // If runtime setup or transport creation throws, the logger is marked disabled, so
        // construction still succeeds.
        val logger = TransportLogger(12, false)
        try {
            TransportRuntime.initialize(context)
            logger.transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE)
                .getTransport("PLAY_BILLING_LIBRARY", zzkh::class.java, Encoding.of("proto"), PayloadTransformer(29))
        } catch (e: Throwable) {
            logger.disabled = true
        }
        second = logger
        first = logContext
    }

    /**
     * Bytes.copyFrom copies the arrays, so later changes to the caller's arrays do not reach the
     * stored values.
     */
    constructor(firstBytes: ByteArray, secondBytes: ByteArray) {
        first = Bytes.copyFrom(firstBytes)
        second = Bytes.copyFrom(secondBytes)
    }

    override fun secondBytes(): Bytes = second as Bytes

    /**
     * Delegates to the MappingFunction held in first; any other object there throws
     * ClassCastException.
     */
    override fun apply(value: Any?): Any? {
        return (first as MappingFunction).apply(value)
    }

    override fun firstBytes(): Bytes = first as Bytes

    fun logEvent(event: zziw) {
        try {
            sendLog(event, first as zzjr)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * The context with the code set is stored back into first, so the code carries into later log
     * calls. The duration goes only into this call's copy. With a duration of 0, the context that
     * includes the code is sent as it is.
     */
    fun logCountedEvent(event: zziw, code: Int, duration: Long) {
        try {
            val builder = (first as zzjr).zzq() as zzjp
            builder.zzc(code)
            var context = builder.zzi() as zzjr
            first = context
            if (duration != 0L) {
                val durationBuilder = context.zzq() as zzjp
                durationBuilder.zze(duration)
                context = durationBuilder.zzi() as zzjr
            }
            sendLog(event, context)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * first is never modified here. The flag is written into the event's details, and a nonzero
     * duration goes only onto a per-call copy of the context.
     */
    fun logEventWithDuration(event: zziw, duration: Long, flag: Boolean) {
        try {
            val eventBuilder = event.zzq() as zziu
            val detailsBuilder = event.zze().zzq() as zzjz
            detailsBuilder.zza(flag)
            eventBuilder.zzd(detailsBuilder)
            val updatedEvent = eventBuilder.zzi() as zziw
            val context: zzjr
            if (duration == 0L) {
                context = first as zzjr
            } else {
                val durationBuilder = (first as zzjr).zzq() as zzjp
                durationBuilder.zze(duration)
                context = durationBuilder.zzi() as zzjr
            }
            sendLog(updatedEvent, context)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Combines the two methods above. The code is saved into first for later calls, the flag goes
     * into the event's details, and the duration goes only into the context sent now.
     */
    fun logFullEvent(event: zziw, code: Int, duration: Long, flag: Boolean) {
        try {
            val builder = (first as zzjr).zzq() as zzjp
            builder.zzc(code)
            first = builder.zzi() as zzjr
            val eventBuilder = event.zzq() as zziu
            val detailsBuilder = event.zze().zzq() as zzjz
            detailsBuilder.zza(flag)
            eventBuilder.zzd(detailsBuilder)
            val updatedEvent = eventBuilder.zzi() as zziw
            val context: zzjr
            if (duration == 0L) {
                context = first as zzjr
            } else {
                val durationBuilder = (first as zzjr).zzq() as zzjp
                durationBuilder.zze(duration)
                context = durationBuilder.zzi() as zzjr
            }
            sendLog(updatedEvent, context)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Reuses the given state when it is a BufferState whose generation is at least the source's
     * and whose buffers and copies arrays are at least as long as the source's buffers; a positive
     * skip count is then lowered by one. Otherwise it builds a deep copy: the header and each
     * buffer are copied with the allocator from second, generation and skip count carry over, and
     * copies holds a snapshot of each new buffer. Example: for a source at generation 3 with 2
     * buffers, a candidate at generation 3 with 2 buffers, 2 copies and skipCount 1 comes back
     * with skipCount 0.
     */
    override fun reuseOrCopy(state: ComputeState): ComputeState {
        val candidate = state as? BufferState
        val source = first as BufferState
        val generation = source.generation
        val length = source.buffers.size
        if (candidate != null && candidate.generation >= generation) {
            val buffers = candidate.buffers
            if (buffers != null && buffers.size >= length) {
                val copies = candidate.copies
                if (copies != null && copies.size >= length) {
                    var skipCount = candidate.skipCount
                    if (skipCount > 0) {
                        skipCount--
                        candidate.skipCount = skipCount
                    }
                    return candidate
                }
            }
        }
        val copy = BufferState()
        copy.skipCount = source.skipCount
        val header = (first as BufferState).header
        if (header != null) {
            copy.header = header.copyWith((second as ValueHolder).value as Allocator)
        }
        val sourceBuffers = (first as BufferState).buffers
        val count = sourceBuffers.size
        val newBuffers = Array(count) { i ->
            sourceBuffers[i].copyWith((second as ValueHolder).value as Allocator)
        }
        copy.buffers = newBuffers
        copy.generation = generation
        val snapshots = Array(count) { i -> newBuffers[i].snapshot() }
        copy.copies = snapshots
        return copy
    }

    /**
     * Sends a session record paired with the context in first; any failure is logged instead of
     * thrown.
     */
    fun logSession(session: zzkn) {
        try {
            val logger = second as TransportLogger
            val builder = zzkh.zza()
            builder.zzd(first as zzjr)
            builder.zze(session)
            logger.send(builder.zzi() as zzkh)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * A null event returns without sending anything; the context is passed to the builder without
     * a check.
     */
    fun sendLog(event: zziw?, context: zzjr?) {
        if (event == null) {
            return
        }
        try {
            val builder = zzkh.zza()
            builder.zzd(context)
            builder.zza(event)
            val message = builder.zzi() as zzkh
            (second as TransportLogger).send(message)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Follows the same steps as sendLog, but sets the event through the builder's other event
     * setter.
     */
    fun sendLogWithSource(event: zzja?, context: zzjr?) {
        if (event == null) {
            return
        }
        try {
            val builder = zzkh.zza()
            builder.zzd(context)
            builder.zzb(event)
            (second as TransportLogger).send(builder.zzi() as zzkh)
        } catch (e: Throwable) {
            zzc.zzp("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Completes the pending completer in first with SERVICE_DISCONNECTED. If the client has a
     * state listener, it then notifies it on the main thread, running the notifier directly when
     * already on that thread and posting it to the main handler otherwise.
     */
    override fun onBillingServiceDisconnected() {
        zzc.zzn("BillingClient", "Reconnection attempt failed.")
        try {
            (first as zzp).zzb(BillingResults.SERVICE_DISCONNECTED)
        } catch (e: Throwable) {
            zzc.zzp("BillingClient", "Exception setting completer.", e)
        }
        val client = second as BillingClientCore
        if (client.stateListener != null) {
            val notifier = ListenerNotifier(this, 17)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifier.run()
            } else {
                client.mainHandler.post(notifier)
            }
        }
    }

    /**
     * Follows the same steps as onBillingServiceDisconnected, but completes with the received
     * result and hands that result to the notifier.
     */
    override fun onBillingSetupFinished(result: BillingResponse) {
        zzc.zzn("BillingClient", "Reconnection finished with result: " + result.responseCode)
        try {
            (first as zzp).zzb(result)
        } catch (e: Throwable) {
            zzc.zzp("BillingClient", "Exception setting completer.", e)
        }
        val client = second as BillingClientCore
        if (client.stateListener != null) {
            val notifier = ResultNotifier(26, this, result)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifier.run()
            } else {
                client.mainHandler.post(notifier)
            }
        }
    }

    /**
     * Reports the failure through the emitter in second, using the init error's message as the
     * throwable's message.
     */
    override fun onInitFailed(error: LevelPlayInitError) {
        (second as ResultEmitter).onError(Throwable(error.errorMessage))
    }

    /**
     * Creates the interstitial and rewarded ads, stores them on the holder in first with their
     * listeners, and starts loading. Success is emitted only after loadAds returns.
     */
    override fun onInitSuccess(configuration: LevelPlayConfiguration) {
        val initCallbackHolder = first as InitCallbackHolder
        val levelPlayInterstitialAd = LevelPlayInterstitialAd("INTERSTITIAL_AD_UNIT_ID")
        initCallbackHolder.interstitialAd = levelPlayInterstitialAd
        levelPlayInterstitialAd.setListener(AdEventsListener(initCallbackHolder, 0))
        val levelPlayRewardedAd = LevelPlayRewardedAd("REWARDED_AD_UNIT_ID")
        initCallbackHolder.rewardedAd = levelPlayRewardedAd
        levelPlayRewardedAd.setListener(AdEventsListener(initCallbackHolder, 1))
        initCallbackHolder.loadAds()
        (second as ResultEmitter).onSuccess(Unit)
    }

    /**
     * Reads the token from the completed task and passes it, with the ActionCodeSettings in first,
     * to the FirebaseAuth instance obtained from the user in second. Reading task.result throws if
     * the task failed, and a null token fails checkNotNull.
     */
    override fun then(task: Task<Any?>): Any? {
        val getTokenResult = task.result as GetTokenResult
        return FirebaseAuth.getInstance((second as FirebaseUser).zza())
            .zza(first as ActionCodeSettings, Preconditions.checkNotNull(getTokenResult.token))
    }
}
