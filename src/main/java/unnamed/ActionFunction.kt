/*
 * Adapts one wrapped target to several single-method callback interfaces, so one class can stand
 * in for many lambdas. For test and apply, the kind number picks which function type target is
 * cast to and called with the argument. The other interface methods ignore kind and cast target to
 * one fixed type each. The caller must pair target with a kind, or an interface, that matches its
 * real type, or the cast throws ClassCastException when called.
 */
package unnamed

import android.content.Intent

import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.Utils
import com.mbridge.msdk.config.component.vc.VCCpt

import java.util.concurrent.CountDownLatch

// Dispatches on kind to the wrapped target
class ActionFunction(val target: Any, val kind: Int) :
    ValueMapper, ValuePredicate, EventListener.Factory, Continuation<Any?, Any?>,
    com.mbridge.msdk.config.activity.backdispatcher.b, OnCompleteListener<Any?> {

    /**
     * Kind 4 calls the TaggedFunction only for its effect and always reports true; every other
     * kind treats target as a LookupFunction whose result must be a Boolean.
     */
    override fun test(t: Any): Boolean {
        when (kind) {
            4 -> {
                (target as TaggedFunction)(t)
                return true
            }

            else -> {
                return (target as LookupFunction)(t) as Boolean
            }
        }
    }

    /**
     * Kinds not listed below, including 4, 14 to 16, 18, 25 and any value past 28, fall through to
     * ResultFunction.
     */
    override fun apply(t: Any): Any? {
        when (kind) {
            0 -> {
                return (target as TaggedFunction)(t)
            }

            1 -> {
                return (target as AuthEffectHandler)(t)
            }

            2 -> {
                return (target as AuthEffectHandler)(t)
            }

            3 -> {
                return (target as AuthEffectHandler)(t)
            }

            5 -> {
                return (target as AuthEffectHandler)(t)
            }

            6 -> {
                return (target as AuthEffectHandler)(t)
            }

            7 -> {
                return (target as TaggedFunction)(t)
            }

            8 -> {
                return (target as AuthEffectHandler)(t)
            }

            9 -> {
                return (target as TaggedFunction)(t)
            }

            10 -> {
                return (target as LambdaDispatcher8)(t)
            }

            11 -> {
                return (target as LambdaDispatcher8)(t)
            }

            12 -> {
                return (target as LambdaDispatcher8)(t)
            }

            13 -> {
                return (target as TaggedFunction)(t)
            }

            17 -> {
                return (target as MappingFunction)(t)
            }

            19 -> {
                return (target as ConvertingFunction)(t)
            }

            20 -> {
                return (target as MappingFunction)(t)
            }

            21 -> {
                return (target as SelectionClickHandler)(t)
            }

            22 -> {
                return (target as LookupFunction)(t)
            }

            23 -> {
                return (target as ConvertingFunction)(t)
            }

            24 -> {
                return (target as RewardedAdShowFunction)(t)
            }

            26 -> {
                return (target as FunctionAdapter8)(t)
            }

            27 -> {
                return (target as LambdaDispatcher4)(t)
            }

            28 -> {
                return (target as WalletLambdaDispatcher)(t)
            }

            else -> {
                return (target as ResultFunction)(t)
            }
        }
    }

    /**
     * Ignores kind; passes the wrapped EventListener and the new call to Util.a and returns what
     * it builds.
     */
    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    /**
     * Hands the wrapped latch and the finished task to Utils.a and returns its result as the
     * continuation value.
     */
    override fun then(task: Task<Any?>): Any? {
        return Utils.a(target as CountDownLatch, task)
    }

    override fun a() {
        VCCpt.g(target as VCCpt)
    }

    /**
     * The completed task itself is not read; only the wrapped Intent is passed on.
     */
    override fun onComplete(task: Task<Any?>) {
        IntentTasks.complete(target as Intent)
    }

}
