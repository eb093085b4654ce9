/*
 * Turns a Resource into a Mobius Next: a Success passes its data to the action, and any other
 * state gives either no change or a dispatch of the single error effect.
 */
package com.zalveria.android.util.extensions

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

inline infix fun <MODEL, EFFECT> Resource<out MODEL>.onSuccess(
    action: (MODEL) -> Next<*, *>,
): Next<*, *> =
    when (this) {
        is Success<MODEL> -> action.invoke(data)
        else -> Next.noChange<Any?, Any?>()
    }

inline fun <MODEL, EFFECT> Resource<out MODEL>.onSuccessOrError(
    errorEffect: EFFECT,
    action: (MODEL) -> Next<*, EFFECT>,
): Next<*, EFFECT> =
    when (this) {
        is Success<MODEL> -> action.invoke(data)
        else -> Next.dispatch<Any?, EFFECT>(setOf(errorEffect))
    }
