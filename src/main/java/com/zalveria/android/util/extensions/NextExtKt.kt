/*
 * Extends a ResourceUpdate by copying it into a new DispatchAction with its value and an
 * immutable, merged effect set.
 */
package com.zalveria.android.util.extensions

import java.util.LinkedHashSet
import unnamed.DispatchAction
import unnamed.ResourceUpdate
import unnamed.SetUtils

// Returns a copy of this update with the given effects appended to its own
@Suppress("UNCHECKED_CAST")
fun <M, F> ResourceUpdate<M, F>.copyAdd(vararg effects: F): ResourceUpdate<M, F> {
    // The cast assumes every ResourceUpdate here is a DispatchAction; another type throws
    // ClassCastException.
    val action = this as DispatchAction<M, F>
    val currentEffects = action.effects
    return if (action.value != null) {
        val value = requireValue()
        // A LinkedHashSet keeps the old effects first and drops repeats: {a, b} plus b, c gives
        // {a, b, c}.
        val combined = LinkedHashSet<F>()
        combined.addAll(currentEffects)
        combined.addAll(effects)
        DispatchAction(value, SetUtils.immutableSet(combined))
    } else {
        val combined = LinkedHashSet<F>()
        combined.addAll(currentEffects)
        combined.addAll(effects)
        // The null-value branch builds the copy with a null value, since requireValue is only
        // called when a value exists.
        DispatchAction<M?, F>(null, SetUtils.immutableSet(combined))
    } as ResourceUpdate<M, F>
}
