/*
 * Registers back callbacks driven by a handler that returns true when it consumed the press;
 * otherwise the press is passed on.
 */
package com.zalveria.android.util.extensions

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner

fun OnBackPressedDispatcher.addHandler(handler: () -> Boolean) {
    addCallback {
        if (!handler()) {
            // Disabling first stops onBackPressed from re-entering this same callback.
            isEnabled = false
            onBackPressed()
            isEnabled = true
        }
    }
}

fun OnBackPressedDispatcher.addHandler(lifecycleOwner: LifecycleOwner, handler: () -> Boolean) {
    addCallback(lifecycleOwner) {
        if (!handler()) {
            isEnabled = false
            onBackPressed()
            isEnabled = true
        }
    }
}
