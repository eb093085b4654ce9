package com.zalveria.android.util.extensions

import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import unnamed.UpdateResult2

inline infix fun <MODEL, EFFECT> Resource<out MODEL>.onSuccess(
    action: (MODEL) -> UpdateResult2<*, *>,
): UpdateResult2<*, *> =
    when (this) {
        is Success<MODEL> -> action.invoke(data)
        else -> UpdateResult2.noChange<Any?, Any?>()
    }

/**
 * Every non-success resource, including loading, dispatches errorEffect as a one-element effect
 * set; only Success reaches action.
 */
inline fun <MODEL, EFFECT> Resource<out MODEL>.onSuccessOrError(
    errorEffect: EFFECT,
    action: (MODEL) -> UpdateResult2<*, EFFECT>,
): UpdateResult2<*, EFFECT> =
    when (this) {
        is Success<MODEL> -> action.invoke(data)
        else -> UpdateResult2.dispatch<Any?, EFFECT>(setOf(errorEffect))
    }
