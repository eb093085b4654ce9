package com.zalveria.android.util

import android.content.Context
import com.zalveria.android.util.extensions.densityPostfix

/**
 * The id is lowercased with spaces turned to underscores, e.g. "Binance Futures" becomes
 * "binance_futures".
 */
fun getExchangeLogoUrl(context: Context, exchangeId: String, colored: Boolean = false) =
    getExchangeLogoUrl(
        context.resources.densityPostfix,
        exchangeId.lowercase().replace(' ', '_'),
        colored
    )

fun String.toPlatformUrl() = replace("{platform}", "android")

/**
 * Colored logos use color/android/<density>/ic_<id>.png; the others use
 * <density>/ic_<id>_dark.png. The host is the system property zalveria.assets.url, by default the
 * coded one.
 */
private fun getExchangeLogoUrl(
    densityPostfix: String,
    exchangeId: String,
    colored: Boolean
): String = System.getProperty("zalveria.assets.url", "https://assets.example").plus("/ex_logos/").plus(
    if (colored) {
        "color/android/$densityPostfix/ic_$exchangeId.png"
    } else {
        "$densityPostfix/ic_${exchangeId}_dark.png"
    }
)
