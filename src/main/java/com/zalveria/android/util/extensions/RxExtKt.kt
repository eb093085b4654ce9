package com.zalveria.android.util.extensions

import java.util.concurrent.atomic.AtomicInteger
import unnamed.FlowableSource2
import unnamed.Single2

/**
 * Resubscribes to this single one time if it fails with an error accepted by [condition].
 */
fun <R> Single2<R>.retryOnceIf(condition: (Throwable) -> Boolean): Single2<R> =
    retryWhen { errors ->
        val counter = AtomicInteger(1)
        // The counter starts at 1, so only the first matching error triggers a resubscription;
        // later errors, and any that fail the condition, are rethrown.
        errors.flatMap { throwable ->
            if (condition(throwable) && counter.getAndDecrement() != 0) {
                FlowableSource2.just(true)
            } else {
                FlowableSource2.error(throwable)
            }
        }
    }
