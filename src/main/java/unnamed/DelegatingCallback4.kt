/*
 * Adapts one stored object to many callback interfaces. Each override casts the delegate to the
 * type that callback needs and forwards its arguments, often to a static helper that takes the
 * delegate first. Where one interface method serves several uses, kind picks the branch, and any
 * kind without its own branch falls to the else case. If the delegate does not match the invoked
 * callback, the call throws a ClassCastException, or a NullPointerException when a null delegate
 * is cast to a non-null type.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase
import com.applovin.mediation.adapter.MaxAdapter
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ironsource.B
import com.ironsource.C
import com.ironsource.E
import com.ironsource.L2
import com.ironsource.N2
import com.ironsource.Zb
import com.zalveria.android.feature.widget.presentation.WidgetUpdateWorker
import dev.skomlach.biometric.compat.utils.activityView.WindowBackgroundBlurring
import dev.skomlach.common.blur.BlurUtil
import okhttp3.Call
import okhttp3.EventListener
import java.util.concurrent.ScheduledFuture

/**
 * A class implementing multiple callback interfaces by delegating each call to a single object.
 *
 * @param delegate Delegate object for this callback
 * @param kind    Selects how the delegate is used where one interface serves several callbacks
 */
internal class DelegatingCallback4(
    val delegate: Any?,
    val kind: Int
) : ListenerBridge,
    BlurUtil.OnPublishListener,
    OnCompleteListener<Any?>,
    SupportSQLiteOpenHelper.Factory,
    SynchronizationGuard.CriticalSection<Any?>,
    E,
    EventListener.Factory,
    com.mbridge.msdk.config.component.info.provider.listener.a,
    Function<Any?, Any?>,
    com.applovin.impl.sdk.d.b,
    com.applovin.impl.u4.b,
    MaxAdapter.OnCompletionListener,
    com.ironsource.N2,
    com.applovin.impl.v0.c,
    com.applovin.impl.u3.b {
    override fun onBlurredScreenshot(
        blurred: Bitmap?,
        original: Bitmap?
    ) {
        // Passes both bitmaps, either of which may be null, unchanged to
        // WindowBackgroundBlurring.b, with the delegate first.
        WindowBackgroundBlurring.b(delegate as WindowBackgroundBlurring, blurred, original)
    }

    override fun onComplete(task: Task<Any?>) {
        val targetAny: Any? = delegate
        // The task is ignored and only kind decides the action, so success, failure and
        // cancellation behave alike. Kind 3 completes the handler's completionCount with null.
        // Every other kind cancels the delegate as a ScheduledFuture, and cancel(false) does not
        // interrupt a task that is already running.
        when (kind) {
            3 -> {
                val connectionRetryHandler = targetAny as AddLayoutHandler
                connectionRetryHandler.completionCount.trySetResult(null)
            }

            else -> (targetAny as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun execute(): Any? {
        // Runs the critical section by handing the delegate to WorkInitializer.a and returns that
        // result unchanged.
        return WorkInitializer.a(delegate as WorkInitializer)
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // The delegate must be a Context, and the configuration goes through untouched to the
        // WorkDatabase companion helper.
        return WorkDatabase.Companion.a(delegate as Context, configuration)
    }

    override fun create(call: Call): EventListener {
        // Ignores the call and returns the delegate itself, so one EventListener instance observes
        // every call this factory creates listeners for.
        return delegate as EventListener
    }

    override fun onCompletion(
        initializationStatus: MaxAdapter.InitializationStatus?,
        errorMessage: String?
    ) {
        com.applovin.impl.mediation.f.b(delegate as com.applovin.impl.u4, initializationStatus, errorMessage)
    }

    /**
     * Casting the delegate to Long throws if it is null, whereas a null value passes on to w3.c as
     * null.
     */
    override fun a(value: Any?): Any? {
        return com.applovin.impl.w3.c(delegate as Long, value as Long?)
    }

    override fun a(source: C, input: com.ironsource.I): B {
        // Kind 7 expects a Zb delegate, and every other kind expects an o6 delegate; both receive
        // the same source and input.
        return when (kind) {
            7 -> Zb.l(delegate as Zb, source, input)
            else -> com.ironsource.o6.b(delegate as com.ironsource.o6, source, input)
        }
    }

    override fun a(enabled: Boolean): L2 {
        return com.ironsource.ua.b(delegate as com.ironsource.ua, enabled)
    }

    override fun a(update: com.applovin.impl.v0.b) {
        com.applovin.impl.v0.a(delegate as com.applovin.impl.v0, update)
    }

    override fun a(map: MutableMap<Any?, Any?>?) {
        com.mbridge.msdk.config.component.info.provider.a.a(
            delegate as com.mbridge.msdk.config.component.info.provider.a,
            map
        )
    }

    override fun a(event: com.applovin.impl.sdk.d.a) {
        com.applovin.impl.sdk.e.d(delegate as com.applovin.impl.sdk.e, event)
    }

    override fun a(success: Boolean, result: Any?, error: Any?) {
        // Kind 13 narrows result to r2 and error to Exception, and kind 17 passes both untyped.
        // Any other kind casts both to Void?, which in practice holds only null.
        when (kind) {
            13 -> com.applovin.impl.e6.e(
                delegate as com.applovin.impl.e6,
                success,
                result as com.applovin.impl.r2?,
                error as Exception?
            )

            17 -> com.applovin.impl.u4.c(delegate as com.applovin.impl.u4.a, success, result, error)
            else -> com.applovin.impl.y1.i(delegate as com.applovin.impl.y1, success, result as Void?, error as Void?)
        }
    }

    override fun apply(o: Any?): Any? {
        val target = delegate
        // Kinds 0 and 1 forward o unchanged to the delegate's invoke. Kinds 10 and 11 and the else
        // case cast o to j5? and pass it, with the delegate, to a static helper.
        when (kind) {
            0 -> {
                val widgetUpdate = target as WidgetUpdateFunction
                val stable = WidgetUpdateWorker.stable
                return widgetUpdate.invoke(o)
            }

            1 -> {
                val resultHandler = target as WorkStartResultHandler
                val stable = WidgetUpdateWorker.stable
                return resultHandler.invoke(o)
            }

            10 -> return com.applovin.impl.a3.x(target as com.applovin.impl.a3, o as com.applovin.impl.j5?)
            11 -> return com.applovin.impl.sdk.ad.b.r(target as AdInfoSource, o as com.applovin.impl.j5?)
            else -> return com.applovin.impl.r7.Y0(target as com.applovin.impl.r7, o as com.applovin.impl.j5?)
        }
    }
}
