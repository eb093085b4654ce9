/*
 * Adapts a lambda to a preference click listener that always reports the click as handled.
 */
package com.zalveria.android.util.extensions

import androidx.preference.Preference

fun Preference.setOnClickListener(listener: () -> Unit) {
    setOnPreferenceClickListener {
        listener()
        true
    }
}
