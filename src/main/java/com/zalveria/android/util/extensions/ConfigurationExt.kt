/*
 * Returns the configuration's primary locale, using the locale list on API 24+ and otherwise the
 * deprecated field.
 */
package com.zalveria.android.util.extensions

import android.content.res.Configuration
import android.os.Build
import java.util.Locale

fun Configuration.getLocale(): Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    locales[0]
} else {
    @Suppress("DEPRECATION")
    locale
}
