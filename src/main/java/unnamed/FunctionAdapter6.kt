/*
 * Adapts one stored Kotlin function to several single-method interfaces. Each interface method
 * casts the function to the type that method expects and returns or casts the result. Only apply
 * uses kind. The other methods always use the same function type whatever the kind, so a
 * mismatched function fails with ClassCastException when it is called.
 */
package unnamed

import com.zalveria.android.feature.alert.advanced.domain.model.OnModelChanged
import com.zalveria.android.feature.alert.advanced.domain.model.OnSetAlertResult

// kind picks both the wrapped function's type and the cast applied to its result
class FunctionAdapter6(val function: Function<*>, val kind: Int) :
    ListenerBridge, ValueMapper, ContinuationBridge, CallbackBridge {
    override fun accept(t: Any?, u: Any?) {
        (function as DiModuleFactory).invoke(t, u)
    }
    /**
     * For example, kind 9 calls the DispatchLambda and returns EmptyMappingResult.INSTANCE,
     * dropping the lambda's result. Kinds 7, 16 and 17, negative kinds and kinds above 28 fall to
     * the else branch, which casts the result to OnSetAlertResult.
     */
    override fun apply(t: Any): Any? = when (kind) {
        15 -> (function as AdvAlertMapper2).invoke(t) as OnModelChanged
        18 -> (function as GroupShapeWrapper).invoke(t) as OnModelChanged
        5 -> (function as EffectMapper2).invoke(t) as HelpEvent
        1 -> (function as EffectMapper2).invoke(t) as ResultModel
        27 -> (function as SwitchLambda4).invoke(t) as Effect
        6 -> (function as DispatchLambda).invoke(t) as OnHelpLoaded
        23 -> (function as SyncEffectLambda).invoke(t) as Effect
        25 -> (function as SyncEffectLambda).invoke(t) as ResourceSyncEvent
        3 -> (function as EffectMapper2).invoke(t) as Effect
        11 -> (function as ChangeHandlerThree).invoke(t) as ResultModel
        20 -> (function as SwitchLambda3).invoke(t) as ResultModel
        8 -> (function as SwitchLambda4).invoke(t) as ResultModel
        13 -> (function as ChangeHandlerThree).invoke(t) as ResultModel
        21 -> (function as SyncEffectLambda).invoke(t) as Effect
        4 -> (function as EffectMapper2).invoke(t) as ResultModel
        19 -> (function as SyncEffectLambda).invoke(t) as Effect
        22 -> (function as SyncEffectLambda).invoke(t) as ResourceSyncEvent
        9 -> {
            (function as DispatchLambda).invoke(t)
            EmptyMappingResult.INSTANCE
        }

        2 -> (function as EffectMapper2).invoke(t) as ResultModel
        // The List<*> casts check only that the result is a List. Element types are not checked at
        // runtime.
        12 -> (function as DispatchLambda).invoke(t) as List<*>
        0 -> (function as EffectMapper2).invoke(t) as HelpEvent
        10 -> (function as DispatchLambda).invoke(t) as List<*>
        24 -> (function as SyncEffectLambda).invoke(t) as Effect
        14 -> (function as DispatchLambda).invoke(t) as List<*>
        26 -> (function as SyncEffectLambda).invoke(t) as Effect
        28 -> (function as SwitchLambda4).invoke(t) as Effect
        else -> (function as DispatchLambda).invoke(t) as OnSetAlertResult
    }
    override fun test(t: Any): Boolean {
        // A null result here fails the cast to a non-null Boolean, so the lambda must return true
        // or false.
        return (function as DispatchLambda).invoke(t) as Boolean
    }
    override fun test(t: Any, u: Any): Boolean {
        return (function as DiModuleFactory).invoke(t, u) as Boolean
    }
}
