/*
 * Hands out increasing decimal ID strings per instance, starting at "1".
 */
package com.zalveria.android.util

import java.util.concurrent.atomic.AtomicLong

class UniqueIdGenerator {
    private val current = AtomicLong()
    val next: String
        get() = current.incrementAndGet().toString()
}
