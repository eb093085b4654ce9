/*
 * Adapts one wrapped single-argument function to the apply and test calls of two bridge
 * interfaces. The kind fixed at construction decides which function type the wrapped function is
 * cast to and which result type apply returns. apply casts the function, invokes it with the
 * argument and casts the result. test ignores kind.
 */
package unnamed

import com.zalveria.android.data.repository.model.WalletDataDto
import com.zalveria.android.model.Resource

// kind selects which wrapped function apply() calls and what its result is cast to
class FunctionAdapter7(
    val function: Function1<*, *>,
    val kind: Int,
) : ListenerBridge, ContinuationBridge {
    /**
     * Each branch does two casts. A wrong function type or a result of another type throws
     * ClassCastException, and a null result fails the non-null cast. The List and ArrayList casts
     * check only the outer type, not the elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any? = when (kind) {
        0 -> (function as WalletLambdaDispatcher).invoke(o) as String
        1 -> (function as WalletLambdaDispatcher).invoke(o) as List<*>
        2 -> (function as WalletLambdaDispatcher).invoke(o) as List<*>
        3 -> (function as BranchingFunction1).invoke(o) as ResultModel
        4 -> (function as StringArgFunction).invoke(o) as StreamSource
        5 -> (function as WalletDataFunction).invoke(o) as Boolean
        6 -> (function as WalletLambdaDispatcher).invoke(o) as Boolean
        7 -> (function as WalletDataFunction).invoke(o) as WalletDataDto
        8 -> (function as WalletLambdaDispatcher).invoke(o) as Boolean
        9 -> (function as EffectFunction).invoke(o) as Effect
        10 -> (function as BranchingFunction1).invoke(o) as WalletSelectUiModel
        11 -> (function as ResultModelLambda).invoke(o) as ResultModel
        12 -> (function as ObserverFunctionN).invoke(o) as ArrayList<*>
        13 -> (function as ObserverFunctionN).invoke(o) as Effect
        14 -> (function as AccountsViewModelHandler).invoke(o) as Effect
        15 -> (function as ObserverFunctionL).invoke(o) as ArrayList<*>
        16 -> (function as LambdaDispatcher4).invoke(o) as ResultModel
        17 -> (function as WalletLambdaDispatcher).invoke(o) as Resource
        18 -> (function as WalletLambdaDispatcher).invoke(o) as Resource
        19 -> (function as EffectDispatcher).invoke(o) as Effect
        20 -> (function as EffectDispatcher).invoke(o) as Effect
        21 -> (function as WalletLambdaDispatcher).invoke(o) as ResourceUpdateEvent
        22 -> (function as WalletLambdaDispatcher).invoke(o) as ResourceUpdateEvent
        23 -> (function as WalletLambdaDispatcher).invoke(o) as List<*>
        24 -> (function as EffectDispatcher).invoke(o) as Effect
        // Kind 25 has no branch, so like any kind below 0 or above 28 it falls through to the else
        // cast.
        26 -> (function as WalletLambdaDispatcher).invoke(o) as ResourceUpdateEvent
        27 -> (function as EffectDispatcher).invoke(o) as Effect
        28 -> (function as EffectDispatcher).invoke(o) as CompletionSource
        else -> (function as WalletLambdaDispatcher).invoke(o) as OnTimeframeTrialFeature
    }

    /**
     * Uses the WalletLambdaDispatcher cast whatever kind holds, so the function must return a
     * non-null Boolean.
     */
    override fun test(o: Any): Boolean = (function as WalletLambdaDispatcher).invoke(o) as Boolean
}
