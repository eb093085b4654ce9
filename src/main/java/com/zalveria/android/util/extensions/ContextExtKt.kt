@file:JvmName("ContextExtKt")

package com.zalveria.android.util.extensions

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import androidx.preference.PreferenceManager
import com.zalveria.android.R

/** The "keep screen on" setting of the app's preferences; off until the user turns it on. */
fun Context.shouldKeepScreenOn(): Boolean =
    PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.key_keep_screen_on), false)

/** The layout runs right to left in the current locale. */
val Context.isRTL: Boolean
    get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

val Context.isPortrait: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

@JvmName("isPortraitNow")
fun Context.isPortrait(): Boolean = isPortrait

val Context.isLandscape: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/** A tablet's screen (the `is_tablet` resource). */
val Context.isTablet: Boolean
    get() = resources.getBoolean(R.bool.is_tablet)

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
