package com.zalveria.android.util.extensions

import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicInteger

/**
 * Resubscribes to this single one time if it fails with an error accepted by [condition].
 */
fun <R> Single<R>.retryOnceIf(condition: (Throwable) -> Boolean): Single<R> =
    retryWhen { errors ->
        val counter = AtomicInteger(1)
        // The counter starts at 1, so only the first matching error triggers a resubscription;
        // later errors, and any that fail the condition, are rethrown.
        errors.flatMap { throwable ->
            if (condition(throwable) && counter.getAndDecrement() != 0) {
                Flowable.just(true)
            } else {
                Flowable.error(throwable)
            }
        }
    }
