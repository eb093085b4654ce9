/*
 * Wraps one of many function types as an Observer that takes any value. Each public constructor
 * stores the function with a fixed integer kind. onChanged and functionDelegate both use that kind
 * to cast the stored function back to its type. equals and hashCode go through functionDelegate,
 * so two adapters holding the same function object compare equal whatever their kind.
 */
package unnamed

import androidx.lifecycle.Observer

class ValueObserver : Observer<Any?>, FunctionAdapter<Any?> {
    /**
     * Uses the same kind-to-type table as onChanged, so a change to one table must be made in the
     * other. Several kinds share a type: kinds 2, 3, 4, 5 and 7 all cast to ObserverFunction2.
     */
    override val functionDelegate get() = when (kind) {
        0 -> function as ObserverFunction0
        1 -> function as ObserverFunction1
        2 -> function as ObserverFunction2
        3 -> function as ObserverFunction2
        4 -> function as ObserverFunction2
        5 -> function as ObserverFunction2
        6 -> function as ObserverFunction1
        7 -> function as ObserverFunction2
        8 -> function as ObserverFunction8
        9 -> function as ObserverFunction8
        10 -> function as ObserverFunction9
        11 -> function as ObserverFunction9
        12 -> function as ObserverFunction10
        13 -> function as ObserverFunction11
        14 -> function as ObserverFunction12
        15 -> function as ObserverFunction13
        16 -> function as ObserverFunction14
        17 -> function as ObserverFunction15
        18 -> function as ObserverFunction16
        19 -> function as ObserverFunction15
        20 -> function as ObserverFunction17
        21 -> function as ObserverFunction15
        22 -> function as ObserverFunction18
        23 -> function as ObserverFunction15
        24 -> function as ObserverFunction19
        25 -> function as ObserverFunction20
        26 -> function as ObserverFunction21
        27 -> function as ObserverFunction18
        28 -> function as ObserverFunction22
        29 -> function as ObserverFunction22
        else -> function as ObserverFunction22
    }

    /**
     * Kept as Function1<*, *> so that one field can hold every wrapped type; the exact type can
     * only be recovered through kind.
     */
    val function: Function1<*, *>

    // Tells which constructor was used and so which function type `function` holds.
    val kind: Int

    /**
     * Every public constructor delegates here, so kind is only ever one of 0 through 29.
     */
    private constructor(function: Function1<*, *>, kind: Int) {
        this.function = function
        this.kind = kind
    }

    /**
     * Casts by kind and passes the value on unchanged. A kind whose cast did not match the stored
     * function would throw ClassCastException here rather than at construction.
     */
    override fun onChanged(value: Any?) {
        // The else arm is needed because kind is an Int and a when used as an expression must be
        // exhaustive. It repeats the cast of kinds 28 and 29.
        when (kind) {
            0 -> (function as ObserverFunction0).invoke(value)
            1 -> (function as ObserverFunction1).invoke(value)
            2 -> (function as ObserverFunction2).invoke(value)
            3 -> (function as ObserverFunction2).invoke(value)
            4 -> (function as ObserverFunction2).invoke(value)
            5 -> (function as ObserverFunction2).invoke(value)
            6 -> (function as ObserverFunction1).invoke(value)
            7 -> (function as ObserverFunction2).invoke(value)
            8 -> (function as ObserverFunction8).invoke(value)
            9 -> (function as ObserverFunction8).invoke(value)
            10 -> (function as ObserverFunction9).invoke(value)
            11 -> (function as ObserverFunction9).invoke(value)
            12 -> (function as ObserverFunction10).invoke(value)
            13 -> (function as ObserverFunction11).invoke(value)
            14 -> (function as ObserverFunction12).invoke(value)
            15 -> (function as ObserverFunction13).invoke(value)
            16 -> (function as ObserverFunction14).invoke(value)
            17 -> (function as ObserverFunction15).invoke(value)
            18 -> (function as ObserverFunction16).invoke(value)
            19 -> (function as ObserverFunction15).invoke(value)
            20 -> (function as ObserverFunction17).invoke(value)
            21 -> (function as ObserverFunction15).invoke(value)
            22 -> (function as ObserverFunction18).invoke(value)
            23 -> (function as ObserverFunction15).invoke(value)
            24 -> (function as ObserverFunction19).invoke(value)
            25 -> (function as ObserverFunction20).invoke(value)
            26 -> (function as ObserverFunction21).invoke(value)
            27 -> (function as ObserverFunction18).invoke(value)
            28 -> (function as ObserverFunction22).invoke(value)
            29 -> (function as ObserverFunction22).invoke(value)
            else -> (function as ObserverFunction22).invoke(value)
        }
    }

    /**
     * Kinds are given explicitly rather than in declaration order; for example, ObserverFunction16
     * gets 18, declared before ObserverFunction14 with 16.
     */
    constructor(function: ObserverFunction0) : this(function, 0)
    constructor(function: ObserverFunction1) : this(function, 1)
    constructor(function: ObserverFunction2) : this(function, 2)
    /**
     * The ignored argument exists only to select an overload. It gives the same function type a
     * distinct kind, and its value is never read.
     */
    constructor(function: ObserverFunction2, ignored: Byte) : this(function, 3)
    constructor(function: ObserverFunction2, ignored: Char) : this(function, 4)
    /**
     * The cast to Function1<*, *> is required. Otherwise this(function, 5) matches this very
     * (ObserverFunction2, Int) constructor and delegates to itself. The Byte, Char and Short
     * overloads avoid this because the literal kind is an Int.
     */
    constructor(function: ObserverFunction2, ignored: Int) : this(function as Function1<*, *>, 5)
    constructor(function: ObserverFunction1, ignored: Byte) : this(function, 6)
    constructor(function: ObserverFunction2, ignored: Short) : this(function, 7)
    constructor(function: ObserverFunction8) : this(function, 8)
    constructor(function: ObserverFunction8, ignored: Byte) : this(function, 9)
    constructor(function: ObserverFunction9) : this(function, 10)
    constructor(function: ObserverFunction9, ignored: Byte) : this(function, 11)
    constructor(function: ObserverFunction10) : this(function, 12)
    constructor(function: ObserverFunction11) : this(function, 13)
    constructor(function: ObserverFunction12) : this(function, 14)
    constructor(function: ObserverFunction13) : this(function, 15)
    constructor(function: ObserverFunction16) : this(function, 18)
    constructor(function: ObserverFunction14) : this(function, 16)
    constructor(function: ObserverFunction15) : this(function, 17)
    constructor(function: ObserverFunction15, ignored: Byte) : this(function, 19)
    constructor(function: ObserverFunction17) : this(function, 20)
    constructor(function: ObserverFunction15, ignored: Char) : this(function, 21)
    constructor(function: ObserverFunction18, ignored: Byte) : this(function, 27)
    constructor(function: ObserverFunction18) : this(function, 22)
    /**
     * The cast is needed for the same reason as the (ObserverFunction2, Int) overload: without it
     * the call would resolve back to this (ObserverFunction15, Int) constructor.
     */
    constructor(function: ObserverFunction15, ignored: Int) : this(function as Function1<*, *>, 23)
    constructor(function: ObserverFunction19) : this(function, 24)
    constructor(function: ObserverFunction20) : this(function, 25)
    constructor(function: ObserverFunction21) : this(function, 26)
    constructor(function: ObserverFunction22) : this(function, 28)
    constructor(function: ObserverFunction22, ignored: Byte) : this(function, 29)

    /**
     * Equality ignores kind. Two adapters built from the same lambda, one with kind 2 and one with
     * kind 3, are equal because both delegates are that lambda. The other side must be both an
     * Observer and a FunctionAdapter.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter<*> && this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        // Hashes the delegate, which keeps hashCode consistent with equals.
        return this.functionDelegate.hashCode()
    }
}
