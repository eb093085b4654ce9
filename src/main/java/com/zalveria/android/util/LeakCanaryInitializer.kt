/*
 * Provides an initialize call that takes an Application, but its body is empty, so calling it has
 * no effect.
 */
package com.zalveria.android.util

import android.app.Application

object LeakCanaryInitializer {
    fun initialize(application: Application) {}
}
