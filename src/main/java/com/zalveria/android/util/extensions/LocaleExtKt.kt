/*
 * Resolves the app's locale from the per-app AppCompat setting, falling back to the device
 * default.
 */
package com.zalveria.android.util.extensions

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

fun getLocale(): Locale {
    // An empty application locale list, as when the app follows the system, yields null here.
    val firstLocale: Locale? = AppCompatDelegate.getApplicationLocales()[0]

    return if (firstLocale != null) {
        firstLocale
    } else {
        Locale.getDefault()
    }
}

val locale: Locale
    @JvmName("currentLocale") get() = getLocale()

fun Locale.patchedLanguage(): String =
    when (language) {
        "in" -> "id"
        else -> language
    }
