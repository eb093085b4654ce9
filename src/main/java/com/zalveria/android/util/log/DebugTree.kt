/*
 * Prefixes every tag with TabT: and appends the calling thread's name to each message before
 * Timber's debug output.
 */
package com.zalveria.android.util.log

import timber.log.Timber

class DebugTree : Timber.DebugTree() {

    override fun createStackElementTag(element: StackTraceElement): String? {
        return "TabT:${super.createStackElementTag(element)}"
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, tag, "$message, thread[${Thread.currentThread().name}]", t)
    }
}
