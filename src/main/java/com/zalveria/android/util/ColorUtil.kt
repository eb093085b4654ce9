package com.zalveria.android.util

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/** The colour with its alpha replaced (0..255). */
fun adjustAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

/** An opacity in percent (0..100) as an alpha value (0..255). */
fun alphaPercentToAlpha(alphaPercent: Int): Int = (alphaPercent.coerceIn(0, 100) * 255 + 50) / 100

/** Dark enough that light text or icons on it stay readable. */
fun Int.isColorDark(): Boolean = ColorUtils.calculateLuminance(this or Color.BLACK) < 0.5

@JvmName("isColorDarkOf")
fun isColorDark(color: Int): Boolean = color.isColorDark()
