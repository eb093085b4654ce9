/*
 * Keeps an atomic reference count, starting at zero, that callers raise, lower and read from any
 * thread.
 */
package com.zalveria.android.util

import java.util.concurrent.atomic.AtomicInteger

class ScopeReferenceCounter {
  private val counter = AtomicInteger(0)

  fun decrementAndGet() = counter.decrementAndGet()
  fun getRefCount() = counter.get()
  fun incrementAndGet() = counter.incrementAndGet()
}
