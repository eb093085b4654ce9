/*
 * Adapts one target object to many callback interfaces at once: Play Services task listeners, a
 * cancellation listener, a Freshchat unread-count callback, a focus getter and a URL stream
 * supplier. Each callback method casts target to the type it expects and forwards the call. For
 * apply, onCancel and onSuccess, the kind field picks which cast and forward run. Any call whose
 * cast does not match target's runtime type throws ClassCastException, so each instance is usable
 * only through the methods that fit its target.
 */
package unnamed

import android.view.View
import androidx.compose.ui.platform.FocusFinderCompat
import androidx.core.os.CancellationSignal
import com.freshchat.consumer.sdk.FreshchatCallbackStatus
import com.freshchat.consumer.sdk.UnreadCountCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalveria.android.util.FirebaseAppInstanceId
import com.zalveria.android.util.support.FreshchatSupportProvider
import dev.skomlach.biometric.compat.engine.internal.face.facelock.FacelockOldModule
import dev.skomlach.biometric.compat.engine.internal.face.lava.FaceunlockLavaModule
import dev.skomlach.biometric.compat.engine.internal.fingerprint.FlymeFingerprintModule
import java.io.InputStream
import java.net.URL
import java.util.function.Supplier
import org.apache.commons.io.function.IOSupplier

class DelegatingCallback2(
    val target: Any,
    val kind: Int
) : ListenerBridge, CancellationSignal.OnCancelListener,
    IOSupplier<Any>, OnFailureListener, Reader, Continuation<Any, Any?>,
    OnSuccessListener<Any>, OnCompleteListener<Any>, FocusFinderCompat.UserSpecifiedFocusComparator.NextFocusGetter,
    UnreadCountCallback {

    /**
     * kind picks the delegate type. Kinds 12, 18 and 27 all reach DispatchFunction2, and kind 25
     * goes through FreshchatSupportProvider.applyMapping rather than a direct invoke. Any kind not
     * listed, such as 5, falls to the SwitchLambda3 cast.
     */
    @Override
    override fun apply(value: Any): Any? {
        return when (kind) {
            0 -> (target as DispatchingFunction12).invoke(value)
            1 -> (target as ProviderDispatcher).invoke(value)
            11 -> (target as DispatchingLambda3).invoke(value)
            12 -> (target as DispatchFunction2).invoke(value)
            18 -> (target as DispatchFunction2).invoke(value)
            21 -> (target as DispatchFunction1).invoke(value)
            22 -> (target as SwitchFunction12).invoke(value)
            25 -> FreshchatSupportProvider.applyMapping(target as SwitchLambda3, value)
            27 -> (target as DispatchFunction2).invoke(value)
            28 -> (target as DispatchFunction4).invoke(value)
            else -> (target as SwitchLambda3).invoke(value)
        }
    }

    /**
     * Passes this instance to FutureBridge, so the supplier's result comes from this object's own
     * get.
     */
    @Override
    override fun asSupplier(): Supplier<Any> {
        return FutureBridge.asSupplier(this)
    }

    /**
     * Hands the callback to FirebaseAppInstanceId together with the target. It needs no kind check
     * because only one target type is accepted here.
     */
    @Override
    override fun setInstanceId(callback: DrawableCallback) {
        FirebaseAppInstanceId.emitInstallationId(target as FirebaseAppInstanceId, callback)
    }

    /**
     * Forwards both views unchanged to FocusFinderCompat with target as its receiver.
     */
    @Override
    override fun get(path: View, routeFinderCacheKey: View): View {
        return FocusFinderCompat.a(target as FocusFinderCompat, path, routeFinderCacheKey)
    }

    /**
     * Routed through FutureBridge with this instance, like asSupplier.
     */
    @Override
    override fun getUnchecked(): Any? {
        return FutureBridge.getUnchecked(this)
    }

    /**
     * Kind 2 and kind 3 each select a face module. Every other kind, including 0, is treated as a
     * Flyme fingerprint target.
     */
    @Override
    override fun onCancel() {
        when (kind) {
            2 -> FacelockOldModule.a(target as FacelockOldModule)
            3 -> FaceunlockLavaModule.a(target as FaceunlockLavaModule)
            else -> FlymeFingerprintModule.a(target as FlymeFingerprintModule)
        }
    }

    /**
     * Releases one count on the target's latch whether the task succeeded or failed. The task
     * itself is never inspected, so a waiter is released either way.
     */
    @Override
    override fun onComplete(task: Task<Any>) {
        val latch = (target as RemoteConfigSource).latch
        latch.countDown()
    }

    /**
     * The exception is passed on with the target so that FirebaseAppInstanceId can emit a fallback
     * id.
     */
    @Override
    override fun onFailure(exception: Exception) {
        FirebaseAppInstanceId.emitFallbackId(target as FallbackIdEmitter, exception)
    }

    @Override
    override fun onResult(result: FreshchatCallbackStatus, unreadCount: Int) {
        FreshchatSupportProvider.onUnreadCountResult(target as FreshchatSupportProvider, result, unreadCount)
    }

    /**
     * Kinds 8 and 10 go to ConsumerA, and kinds 13 to 16 and 19 go to ConsumerB. Kind 17 goes to
     * DispatchFunction1. Any other kind expects a SuccessHandler target.
     */
    @Override
    override fun onSuccess(result: Any) {
        when (kind) {
            8 -> (target as ConsumerA).invoke(result)
            10 -> (target as ConsumerA).invoke(result)
            13 -> (target as ConsumerB).invoke(result)
            14 -> (target as ConsumerB).invoke(result)
            15 -> (target as ConsumerB).invoke(result)
            16 -> (target as ConsumerB).invoke(result)
            17 -> (target as DispatchFunction1).invoke(result)
            19 -> (target as ConsumerB).invoke(result)
            else -> (target as SuccessHandler).invoke(result)
        }
    }

    /**
     * target is the earlier task here and task is the completed one. Both go to
     * FirebaseRemoteConfig together.
     */
    @Override
    override fun then(task: Task<Any>): Any? {
        return FirebaseRemoteConfig.e(target as Task<*>, task)
    }

    /**
     * Each call opens a new stream from the URL, and the caller must close it.
     */
    @Override
    override fun get(): InputStream {
        return (target as URL).openStream()
    }
}
