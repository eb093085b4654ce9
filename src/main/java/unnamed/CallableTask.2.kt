/*
 * Runs one of five background jobs, chosen by kind, and every job reads its input from value. Kind
 * 0 compacts a BillingConnection2 under its lock. Kind 1 returns value unchanged. Kind 2 loads or
 * creates the agent wallet. Kind 3 renders a view to a compressed Base64 JPEG. Any other kind
 * probes the billing service for supported API levels and reports the outcome through the
 * BillingRequest. As an ItemSupplier, apply hands back value as well. Each branch casts value to
 * the type it expects, so a value that does not fit its kind throws ClassCastException.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.google.android.gms.internal.play_billing.zzap
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zziy
import com.google.android.gms.internal.play_billing.zzja
import com.google.android.gms.internal.play_billing.zzjb
import com.google.android.gms.internal.play_billing.zzjd
import com.google.android.gms.internal.play_billing.zzjf
import com.google.android.gms.internal.play_billing.zzkl
import com.google.android.gms.internal.play_billing.zzkn
import com.google.android.gms.internal.play_billing.zzks
import com.google.android.gms.internal.play_billing.zzku
import com.zalveria.android.util.EthereumKeyGenerator
import com.zalveria.android.util.EthereumKeypair
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * kind picks the branch. Kinds 0, 1, 2 and 3 map to fixed jobs, and every other number falls
 * through to the billing probe.
 */
class CallableTask(@JvmField val value: Any?, @JvmField val kind: Int) : Callable<Any?>, ItemSupplier {
    /**
     * Because the view is held only through a WeakReference, it can be collected if the task runs
     * after the screen is gone; kind 3 then yields an empty string.
     */
    constructor(rootView: View) : this(WeakReference(rootView), 3)

    @Throws(IOException::class)
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val billingConnection2 = value as BillingConnection2
                // Synchronizing on the connection object keeps trimming and rebuilding from
                // interleaving with other code that locks the same object. When writer is null,
                // the branch does nothing.
                synchronized(billingConnection2) {
                    if (billingConnection2.writer != null) {
                        billingConnection2.trimToSize()
                        if (billingConnection2.needsRebuild()) {
                            billingConnection2.rebuild()
                            // The counter is reset only when a rebuild actually happened, not
                            // after a plain trim.
                            billingConnection2.operationCount = 0
                        }
                    }
                }
                // The result is always null, so callers of this kind only get the side effects.
                null
            }

            1 -> {
                value
            }

            2 -> {
                val store = (value as AgentWalletViewModel).walletStore
                // Locking the store makes the check-then-create step atomic for tasks that share
                // this store, so two concurrent calls cannot each generate and save a different
                // keypair.
                synchronized(store) {
                    val storage = store.storage
                    val bs = storage.getBytes("AgentWallet_PrivateKey")
                    // A wallet is rebuilt only when both the key bytes and the address are
                    // present. If either one is missing, a new keypair is generated and overwrites
                    // both entries.
                    val wallet = if (bs != null) {
                        val address = storage.getPreferences().getString("AgentWallet_Address", null)
                        if (address != null) {
                            AgentWallet(address, bs)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    if (wallet != null) {
                        wallet
                    } else {
                        // No stored wallet yet: generate a new keypair and persist it
                        val keypair: EthereumKeypair = EthereumKeyGenerator.generate()
                        val privateKey = keypair.privateKey
                        // Key and address go through two separate apply() edits. Each edit updates
                        // the in-memory preferences at once and writes to disk asynchronously.
                        store.storage.getPreferences().edit().putString("AgentWallet_PrivateKey", Base64.encodeToString(privateKey, 0)).apply()
                        store.storage.getPreferences().edit().putString("AgentWallet_Address", keypair.address).apply()
                        // The returned wallet carries the raw key bytes from the keypair, not the
                        // Base64 text that was stored.
                        AgentWallet(keypair.address, keypair.privateKey)
                    }
                }
            }

            3 -> {
                val view = (value as WeakReference<*>).get() as View?
                if (view != null && view.width != 0 && view.height != 0) {
                    // RGB_565 uses 2 bytes per pixel and drops transparency. A 1080×1920 view
                    // needs about 4 MB here, against about 8 MB with ARGB_8888.
                    val createBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                    view.draw(Canvas(createBitmap))
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // A JPEG quality of 10 out of 100 keeps the payload small at the cost of
                    // detail.
                    createBitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream)
                    // Flag 2 is Base64.NO_WRAP, so the result is a single line with no line
                    // breaks.
                    Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2)
                } else {
                    ""
                }
            }

            else -> {
                val billingRequest = value as BillingRequest
                val client = billingRequest.client
                var isConnecting = false
                // The client state is read under its lock. State 3 ends the task at once with null
                // and reports nothing. State 1 is remembered as isConnecting, which later picks
                // the success event to log and is passed with any failure.
                synchronized(client.lock) {
                    if (client.state == 3) {
                        return null
                    }
                    if (client.state == 1) {
                        isConnecting = true
                    }
                }

                val bundle: Bundle?
                if (TextUtils.isEmpty(null)) {
                    bundle = null
                } else {
                    bundle = MiscHelpers.bundleOf("accountName", null)
                    zzc.zzc(bundle, client.versionName, client.versionCode, client.sessionId)
                }
                // reason starts as unspecified and is narrowed when subscriptions or one-time
                // products turn out to be unsupported. It is reported only if the final response
                // code is non-zero.
                var reason = zzjd.REASON_UNSPECIFIED

                val service: zzap?
                synchronized(client.lock) {
                    service = client.service
                }

                // With no service bound, the state is reset to 0, the failure is logged with the
                // retry count, and the request completes with serviceDisconnected.
                if (service == null) {
                    client.setState(0)
                    val disconnected = BillingFeatures.serviceDisconnected
                    client.logSetupFailure(billingRequest.retryCount, disconnected, zzjd.SERVICE_RESET_TO_NULL)
                    billingRequest.onResult(disconnected)
                } else {
                    val packageName = client.context.packageName
                    var responseCode = 3
                    var subsLevel = 27
                    try {
                        // Probe the highest supported API level for subscriptions, from 27 down to 3
                        while (true) {
                            if (subsLevel < 3) {
                                subsLevel = 0
                                break
                            }
                            zzc.zzn("BillingClient", "trying subs apiVersion: $subsLevel")
                            responseCode = if (bundle == null) {
                                service.zzb(subsLevel, packageName, "subs")
                            } else {
                                service.zzc(subsLevel, packageName, "subs", bundle)
                            }
                            if (responseCode == 0) {
                                zzc.zzn("BillingClient", "highestLevelSupportedForSubs: $subsLevel")
                                break
                            }
                            subsLevel--
                        }
                        client.subscriptionsSupported = subsLevel >= 3

                        if (subsLevel < 3) {
                            reason = zzjd.SUBSCRIPTIONS_NOT_SUPPORTED
                            zzc.zzn("BillingClient", "In-app billing API does not support subscription on this device.")
                        }

                        // The in-app probe repeats the same descent. If no level returns 0,
                        // highestInAppLevel keeps the client's earlier value, and responseCode
                        // holds the code from the level-3 call.
                        for (inAppLevel in 27 downTo 3) {
                            zzc.zzn("BillingClient", "trying inapp apiVersion: $inAppLevel")
                            responseCode = if (bundle == null) {
                                service.zzb(inAppLevel, packageName, "inapp")
                            } else {
                                service.zzc(inAppLevel, packageName, "inapp", bundle)
                            }
                            if (responseCode == 0) {
                                client.highestInAppLevel = inAppLevel
                                zzc.zzn("BillingClient", "mHighestLevelSupportedForInApp: $inAppLevel")
                                break
                            }
                        }

                        val level: Int = client.highestInAppLevel
                        client.highestInAppLevel = level
                        // Each flag is true once the in-app level reaches its threshold. For
                        // example, level 22 sets supportsLevel21 and every lower flag, but leaves
                        // supportsLevel24 and supportsLevel26 false.
                        client.supportsLevel26 = level >= 26
                        client.supportsLevel24 = level >= 24
                        client.supportsLevel21 = level >= 21
                        client.supportsLevel20 = level >= 20
                        client.supportsLevel19 = level >= 19
                        client.supportsLevel17 = level >= 17
                        client.supportsLevel16 = level >= 16
                        client.supportsLevel15 = level >= 15
                        client.supportsLevel14 = level >= 14
                        client.supportsLevel9 = level >= 9
                        client.supportsLevel6 = level >= 6

                        if (level < 3) {
                            reason = zzjd.ONE_TIME_PRODUCT_NOT_SUPPORTED
                            zzc.zzo("BillingClient", "In-app billing API version 3 is not supported on this device.")
                        }

                        // responseCode here comes from the last in-app call, so the subscription
                        // probe never decides the final outcome.
                        PlayBillingConnection.applySetupResult(client, responseCode)
                    } catch (th: Exception) {
                        zzc.zzp("BillingClient", "Exception while checking if billing is supported; try to reconnect", th)
                        val isDeadObject = th is DeadObjectException
                        val failureReason = if (isDeadObject) {
                            zzjd.IS_BILLING_SUPPORTED_DEAD_OBJECT_EXCEPTION
                        } else if (th is RemoteException) {
                            zzjd.IS_BILLING_SUPPORTED_REMOTE_EXCEPTION
                        } else if (th is SecurityException) {
                            zzjd.IS_BILLING_SUPPORTED_SECURITY_EXCEPTION
                        } else {
                            zzjd.IS_BILLING_SUPPORTED_SERVICE_CALL_EXCEPTION
                        }

                        // Formatted throwable details are attached only in the generic
                        // service-call case.
                        val details = if (failureReason == zzjd.IS_BILLING_SUPPORTED_SERVICE_CALL_EXCEPTION) {
                            ThrowableFormatter.format(th)
                        } else {
                            null
                        }

                        // A failure resets the state to 0. It reports serviceDisconnected for a
                        // dead object and serviceError otherwise, then returns null without
                        // touching the level checks below.
                        billingRequest.client.setState(0)
                        billingRequest.logFailure(
                            if (isDeadObject) BillingFeatures.serviceDisconnected else BillingFeatures.serviceError,
                            failureReason,
                            details,
                            isConnecting,
                        )
                        billingRequest.onResult(if (isDeadObject) BillingFeatures.serviceDisconnected else BillingFeatures.serviceError)
                        return null
                    }
                    // A non-zero code means no in-app level answered 0. The request then ends with
                    // billingUnavailable and the reason gathered above.
                    if (responseCode != 0) {
                        val unavailable = BillingFeatures.billingUnavailable
                        billingRequest.logFailure(unavailable, reason, null, isConnecting)
                        billingRequest.onResult(unavailable)
                    } else {
                        // Logging is wrapped so that any error while building or sending the event
                        // is only logged, and onResult(ok) below still runs.
                        try {
                            val duration = billingRequest.connectionDuration(isConnecting)
                            // A client that was in state 1 logs a zzja event built with 6 and
                            // retry details. Any other client logs a zzkn event through
                            // eventLogger.
                            if (isConnecting) {
                                val event: zziy = zzja.zza()
                                event.zze(6)
                                val details: zzks = zzku.zza()
                                val retryCount = billingRequest.retryCount
                                // The retry flag is true only for a positive count. For example,
                                // retryCount 2 gives true and 2, while retryCount 0 gives false
                                // and 0.
                                details.zza(retryCount > 0)
                                details.zzb(retryCount)
                                details.zzd(0)
                                // Duration is attached only when connectionDuration returned a
                                // value, and the same rule applies in the other branch.
                                if (duration != null) {
                                    details.zzc(duration)
                                }
                                val requestClient = billingRequest.client
                                event.zzd(details)
                                requestClient.logEvent(event.zzi() as zzja)
                            } else {
                                val event: zzkl = zzkn.zza()
                                val reasonBuilder: zzjb = zzjf.zza()
                                reasonBuilder.zzp(0)
                                reasonBuilder.zzc(0)
                                event.zza(reasonBuilder)
                                if (duration != null) {
                                    event.zzb(duration)
                                }
                                billingRequest.client.eventLogger.log(event.zzi() as zzkn)
                            }
                        } catch (th2: Throwable) {
                            zzc.zzp("BillingClient", "Unable to log.", th2)
                        }
                        billingRequest.onResult(BillingFeatures.ok)
                    }
                }
                // This branch returns null on every path; its results reach the caller only
                // through onResult.
                null
            }
        }
    }

    /**
     * The input is ignored, and value is returned whatever kind is set.
     */
    override fun apply(input: Any?): Any? {
        return value
    }
}
