/*
 * Copies a user's email or name into Crashlytics custom keys. A null value is skipped, so any
 * earlier value stays.
 */
package com.zalveria.android.util.extensions

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun FirebaseCrashlytics.setUserEmail(email: String?) {
    if (email != null) {
        setCustomKey("UserEmail", email)
    }
}

fun FirebaseCrashlytics.setUserName(name: String?) {
    if (name != null) {
        setCustomKey("UserName", name)
    }
}
