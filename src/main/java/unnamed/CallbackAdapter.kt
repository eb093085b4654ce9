/*
 * Adapts one stored target to several callback and Apache Commons IO interfaces, so a single
 * object can act as a listener, a predicate or a read function. Each interface method casts target
 * to the type it needs, and in apply(Any) and test, kind picks that type and the expected result
 * type. A target or result of the wrong type fails with a ClassCastException when the method is
 * called, not when the adapter is constructed.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.tasks.OnSuccessListener
import com.zalveria.android.feature.appkit.presentation.HyperliquidConnectFragment
import com.zalveria.android.feature.notification.inapp.InAppNotificationConfig
import com.zalveria.android.feature.pro.domain.entity.InAppPurchasesConfigModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import java.io.IOException
import java.io.InputStream
import java.util.function.Predicate
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOPredicate
import org.apache.commons.io.function.IOTriFunction

// kind selects which wrapped function apply() and test() delegate to
class CallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    ListenerBridge,
    ContinuationBridge,
    FragmentResultListener,
    EventSink, IOPredicate<Any?>, IOTriFunction<ByteArray, Int, Int, Int>,
    OnSuccessListener<Any?> {
    /**
     * Passes this and the other predicate to a static helper; or, negate and asPredicate follow
     * the same pattern.
     */
    override fun and(predicate: IOPredicate<in Any?>?): IOPredicate<Any?> {
        return org.apache.commons.io.function.j.a(this, predicate)
    }

    override fun <W> andThen(function: IOFunction<in Int, out W>): IOTriFunction<ByteArray, Int, Int, W> {
        return IOTriFunctionDefaults.andThen(this, function)
    }

    /**
     * Kinds without a branch, such as 3, 6, 7, 9, 10 and 16, and any value above 28 fall to the
     * else case, which needs a SwitchFunction target. Because every cast type is non-nullable, a
     * null result from invoke also fails.
     */
    override fun apply(arg: Any): Any? {
        return when (kind) {

            // Kinds 0 and 1 use the same target type but expect different result types, so kind,
            // not the target type, decides which result the caller gets.
            0 -> (target as UiCallbackDispatcher).invoke(arg) as SendRequestUpdate
            1 -> (target as UiCallbackDispatcher).invoke(arg) as Effect
            2 -> (target as RoutingFunction).invoke(arg) as ResultModel
            4 -> (target as RequestBody2).invoke(arg) as StreamSource
            5 -> (target as HelpCenterFunction).invoke(arg) as ResultModel
            8 -> (target as ErrorHandler3).invoke(arg) as MappedState

            11 -> (target as InAppNotificationHandler).invoke(arg) as Unit
            12 -> (target as InAppNotificationHandler).invoke(arg) as InAppNotificationConfig
            13 -> (target as InAppNotificationHandler).invoke(arg) as StreamSource
            14 -> (target as ErrorHandler3).invoke(arg) as List<*>
            15 -> (target as DispatchFunction2).invoke(arg) as InAppPurchasesConfigModel

            17 -> (target as ErrorHandler3).invoke(arg) as Set<*>
            18 -> (target as DispatchFunction2).invoke(arg) as Map<*, *>
            19 -> (target as UiCallbackDispatcher).invoke(arg) as Success

            20 -> (target as RoomXidQuery).invoke(arg) as Resource
            21 -> (target as IndicatorLayoutMapper).invoke(arg) as Resource

            22 -> (target as ErrorHandler3).invoke(arg) as Resource
            23 -> (target as IndicatorLayoutMapper).invoke(arg) as Effect
            24 -> (target as SwitchFunction).invoke(arg) as InstrumentEvent
            25 -> (target as SwitchFunction).invoke(arg) as InstrumentEvent
            26 -> (target as SwitchFunction).invoke(arg) as Resource
            27 -> (target as SwitchFunction).invoke(arg) as Boolean
            28 -> (target as SwitchFunction).invoke(arg) as Resource

            else -> (target as SwitchFunction).invoke(arg) as InstrumentSnapshotModel
        }
    }

    override fun asPredicate(): Predicate<Any?> {
        return org.apache.commons.io.function.j.b(this)
    }

    override fun negate(): IOPredicate<Any?> {
        return org.apache.commons.io.function.j.c(this)
    }

    /**
     * requestKey is ignored, and when the bundle has no "address" string the view model is left
     * untouched.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val fragment = target as HyperliquidConnectFragment
        result.getString("address")?.let {
            fragment.viewModel.setAddress(it)
        }
    }

    /**
     * Ignores kind, so target must be an AppUpdateListener.
     */
    override fun onSuccess(result: Any?) {
        (target as AppUpdateListener).invoke(result)
    }

    override fun or(predicate: IOPredicate<in Any?>?): IOPredicate<Any?> {
        return org.apache.commons.io.function.j.d(this, predicate)
    }

    /**
     * Kind 3 is the only kind that calls the target's own function here. For any other kind,
     * target must itself be an IOPredicate, which is handed to a static helper together with arg.
     * For example, kind 0 casts target to IOPredicate here, not to UiCallbackDispatcher.
     */
    override fun test(arg: Any?): Boolean {
        return when (kind) {
            3 -> (target as ErrorHandler3).invoke(arg) as Boolean
            else -> org.apache.commons.io.function.j.g(target as IOPredicate<*>, arg)
        }
    }

    override fun apply(first: Any, second: Any): Any {
        return (target as PairCombiner).invoke(first, second) as Pair<*, *>
    }

    @Throws(IOException::class)
    override fun apply(
        buffer: ByteArray,
        off: Int,
        len: Int
    ): Int {
        // Returns the number of bytes read, or -1 at the end of the stream. An IOException from
        // the stream propagates, and @Throws declares it for Java callers.
        return (target as InputStream).read(buffer, off, len)
    }
}
