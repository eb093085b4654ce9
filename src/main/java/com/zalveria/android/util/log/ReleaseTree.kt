/*
 * Timber tree that sends each message passing its priority check to Crashlytics as a log line, and
 * records any attached throwable as a non-fatal exception.
 */
package com.zalveria.android.util.log

import android.annotation.SuppressLint
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

@SuppressLint("LogNotTimber")
class ReleaseTree(
    private val crashlytics: FirebaseCrashlytics
) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority < Log.WARN || priority < Log.ERROR) return

        crashlytics.log(message)

        if (t != null) {
            crashlytics.recordException(t)
        }
    }
}
