/*
 * Wraps another thread factory so each new thread gets a name from a format string and a counter.
 */
package com.zalveria.android.util

import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

data class NamedThreadFactory(
        private var nameFormat: String,
        private var backingThreadFactory: ThreadFactory = Executors.defaultThreadFactory()
) : ThreadFactory {
    val count: AtomicLong = AtomicLong(0)

    /**
     * The counter is incremented before formatting, so with format "io-%d" the first thread is
     * named "t-io-1" and the second "t-io-2".
     */
    override fun newThread(r: Runnable?): Thread =
            backingThreadFactory.newThread(r).apply { name = String.format(Locale.ROOT, "t-$nameFormat", count.incrementAndGet()) }
}
