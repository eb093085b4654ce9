/*
 * Wraps a one-argument function as a LiveData Observer, passing each value that onChanged receives
 * straight to that function and ignoring its result. Each constructor overload accepts one
 * function type and records a kind number from 0 to 28, and the two fields are set once and never
 * change. functionDelegate uses kind to cast the stored function back to the type its constructor
 * took. equals and hashCode both work from that delegate, so two wrappers around the same function
 * compare and hash alike whatever kind they carry.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Implementing FunctionAdapter lets any code that compares observers reach the wrapped function
 * through functionDelegate, instead of relying on the identity of the wrapper.
 */
class FunctionObserver2 : Observer<Any?>, FunctionAdapter {

    // Identifies which constructor, and thus which function type, was used.
    @JvmField
    val kind: Int
    @JvmField
    val function: Function1<Any?, Any?>

    /**
     * Equal when the other object is also an Observer and a FunctionAdapter with an equal
     * delegate. Kind is not compared, so kinds 6, 8, 9 and 10 wrapping the same
     * ActionDispatchFunction are equal to each other. Every branch is identical.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        // Example: wrappers built from one DispatchFunction7 d as kinds 12, 14 and 15 all equal
        // each other. Any other object that is both an Observer and a FunctionAdapter also equals
        // them if its delegate equals d. An Observer that is not a FunctionAdapter never does.
        0 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        1 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        2 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        3 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        4 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        5 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        6 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        7 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        8 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        9 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        10 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        11 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        12 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        13 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        14 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        15 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        16 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        17 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        18 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        19 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        20 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        21 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        22 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        23 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        24 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        25 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        26 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        27 -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        else -> other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    /**
     * Returns the stored function cast to the type its constructor took. For an object built
     * through these constructors the cast cannot fail, because kind and function are assigned
     * together and never reassigned. The result is the same function instance, not a copy.
     */
    override val functionDelegate: Function<*>
        get() = when (kind) {
            0 -> function as ChangeHandlerZero
            1 -> function as ReducerFunction
            2 -> function as ExchangeCheckCallback
            3 -> function as ChangeHandlerThree
            4 -> function as SwitchLambda4
            5 -> function as AlertIndicatorCallback
            // Kinds 6, 8, 9 and 10 share this type; they differ only in which constructor overload
            // was used.
            6 -> function as ActionDispatchFunction
            7 -> function as LambdaDispatcher11
            8 -> function as ActionDispatchFunction
            9 -> function as ActionDispatchFunction
            10 -> function as ActionDispatchFunction
            11 -> function as ChangeHandlerEleven
            12 -> function as DispatchFunction7
            13 -> function as ListCallback
            14 -> function as DispatchFunction7
            15 -> function as DispatchFunction7
            16 -> function as CoinListFragmentHandler
            17 -> function as MultiActionFunction2
            18 -> function as MultiActionFunction2
            19 -> function as ListCallback
            20 -> function as DispatchFunction1
            21 -> function as DispatchFunction2
            22 -> function as FundingListResultObserver
            23 -> function as DispatchingLambda3
            24 -> function as ChangeHandlerTwentyFour
            25 -> function as ChangeHandlerTwentyFive
            26 -> function as UiCallbackDispatcher
            // The else branch that follows serves kind 28, which only the ChangeHandlerDefault
            // constructor produces.
            27 -> function as ChangeHandlerTwentySeven
            else -> function as ChangeHandlerDefault
        }

    /**
     * Hashes the delegate alone, to match equals: wrappers that compare equal by delegate get the
     * same hash. For example, kinds 17 and 18 around one MultiActionFunction2 m both return
     * m.hashCode().
     */
    override fun hashCode(): Int = when (kind) {
        0 -> functionDelegate.hashCode()
        1 -> functionDelegate.hashCode()
        2 -> functionDelegate.hashCode()
        3 -> functionDelegate.hashCode()
        4 -> functionDelegate.hashCode()
        5 -> functionDelegate.hashCode()
        6 -> functionDelegate.hashCode()
        7 -> functionDelegate.hashCode()
        8 -> functionDelegate.hashCode()
        9 -> functionDelegate.hashCode()
        10 -> functionDelegate.hashCode()
        11 -> functionDelegate.hashCode()
        12 -> functionDelegate.hashCode()
        13 -> functionDelegate.hashCode()
        14 -> functionDelegate.hashCode()
        15 -> functionDelegate.hashCode()
        16 -> functionDelegate.hashCode()
        17 -> functionDelegate.hashCode()
        18 -> functionDelegate.hashCode()
        19 -> functionDelegate.hashCode()
        20 -> functionDelegate.hashCode()
        21 -> functionDelegate.hashCode()
        22 -> functionDelegate.hashCode()
        23 -> functionDelegate.hashCode()
        24 -> functionDelegate.hashCode()
        25 -> functionDelegate.hashCode()
        26 -> functionDelegate.hashCode()
        27 -> functionDelegate.hashCode()
        else -> functionDelegate.hashCode()
    }

    /**
     * LiveData calls this with each new value, which may be null. The value goes unchanged to
     * function and whatever function returns is dropped. Any exception that function throws
     * propagates to the caller of onChanged.
     */
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> function(it)
            1 -> function(it)
            2 -> function(it)
            3 -> function(it)
            4 -> function(it)
            5 -> function(it)
            6 -> function(it)
            7 -> function(it)
            8 -> function(it)
            9 -> function(it)
            10 -> function(it)
            11 -> function(it)
            12 -> function(it)
            13 -> function(it)
            14 -> function(it)
            15 -> function(it)
            16 -> function(it)
            17 -> function(it)
            18 -> function(it)
            19 -> function(it)
            20 -> function(it)
            21 -> function(it)
            22 -> function(it)
            23 -> function(it)
            24 -> function(it)
            25 -> function(it)
            26 -> function(it)
            27 -> function(it)
            else -> function(it)
        }
    }

    /**
     * Each constructor that takes only a function stores it and fixes kind to the number tied to
     * its parameter type. kind must match the cast in functionDelegate, so adding a type means
     * adding a constructor, a kind number and a cast together.
     */
    constructor(function: ChangeHandlerZero) {
        this.kind = 0
        this.function = function
    }

    constructor(function: ReducerFunction) {
        this.kind = 1
        this.function = function
    }

    constructor(function: ExchangeCheckCallback) {
        this.kind = 2
        this.function = function
    }

    constructor(function: ChangeHandlerThree) {
        this.kind = 3
        this.function = function
    }

    constructor(function: SwitchLambda4) {
        this.kind = 4
        this.function = function
    }

    constructor(function: AlertIndicatorCallback) {
        this.kind = 5
        this.function = function
    }

    /**
     * Base overload for ActionDispatchFunction, kind 6; the Byte, Char and Int overloads below
     * wrap the same type under kinds 8, 9 and 10.
     */
    constructor(function: ActionDispatchFunction) {
        this.kind = 6
        this.function = function
    }

    constructor(function: LambdaDispatcher11) {
        this.kind = 7
        this.function = function
    }

    /**
     * Only the Byte type of the second argument matters: it selects this overload and so kind 8,
     * as in FunctionObserver2(f, 0.toByte()).
     */
    constructor(function: ActionDispatchFunction, @Suppress("UNUSED_PARAMETER") dummy: Byte) {
        this.kind = 8
        this.function = function
    }

    /**
     * A Char second argument selects kind 9 for the same function type; the char itself is not
     * stored.
     */
    constructor(function: ActionDispatchFunction, @Suppress("UNUSED_PARAMETER") dummy: Char) {
        this.kind = 9
        this.function = function
    }

    /**
     * An Int second argument selects kind 10. A plain integer literal such as 0 resolves to this
     * overload rather than the Byte one unless it is written as a Byte.
     */
    constructor(function: ActionDispatchFunction, @Suppress("UNUSED_PARAMETER") dummy: Int) {
        this.kind = 10
        this.function = function
    }

    constructor(function: ChangeHandlerEleven) {
        this.kind = 11
        this.function = function
    }

    /**
     * DispatchFunction7 has three overloads: this one gives kind 12, the Byte one gives 14 and the
     * Char one gives 15.
     */
    constructor(function: DispatchFunction7) {
        this.kind = 12
        this.function = function
    }

    /**
     * ListCallback maps to kind 13 here and to kind 19 through the Byte overload.
     */
    constructor(function: ListCallback) {
        this.kind = 13
        this.function = function
    }

    constructor(function: DispatchFunction7, @Suppress("UNUSED_PARAMETER") dummy: Byte) {
        this.kind = 14
        this.function = function
    }

    constructor(function: DispatchFunction7, @Suppress("UNUSED_PARAMETER") dummy: Char) {
        this.kind = 15
        this.function = function
    }

    constructor(function: CoinListFragmentHandler) {
        this.kind = 16
        this.function = function
    }

    /**
     * MultiActionFunction2 gives kind 17 here and 18 with a Byte second argument.
     */
    constructor(function: MultiActionFunction2) {
        this.kind = 17
        this.function = function
    }

    constructor(function: MultiActionFunction2, @Suppress("UNUSED_PARAMETER") dummy: Byte) {
        this.kind = 18
        this.function = function
    }

    constructor(function: ListCallback, @Suppress("UNUSED_PARAMETER") dummy: Byte) {
        this.kind = 19
        this.function = function
    }

    constructor(function: DispatchFunction1) {
        this.kind = 20
        this.function = function
    }

    constructor(function: DispatchFunction2) {
        this.kind = 21
        this.function = function
    }

    constructor(function: FundingListResultObserver) {
        this.kind = 22
        this.function = function
    }

    constructor(function: DispatchingLambda3) {
        this.kind = 23
        this.function = function
    }

    constructor(function: ChangeHandlerTwentyFour) {
        this.kind = 24
        this.function = function
    }

    constructor(function: ChangeHandlerTwentyFive) {
        this.kind = 25
        this.function = function
    }

    constructor(function: UiCallbackDispatcher) {
        this.kind = 26
        this.function = function
    }

    constructor(function: ChangeHandlerTwentySeven) {
        this.kind = 27
        this.function = function
    }

    /**
     * This is the only constructor that gives kind 28. No when in the class lists 28, so every
     * else branch handles it.
     */
    constructor(function: ChangeHandlerDefault) {
        this.kind = 28
        this.function = function
    }
}
