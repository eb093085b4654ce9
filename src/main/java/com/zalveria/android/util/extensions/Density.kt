package com.zalveria.android.util.extensions

import java.util.Locale

/**
 * Screen density buckets of the remote icon folders (mdpi ... xxxhdpi), by their dpi.
 */
enum class Density(val dpi: Int) {
    LDPI(120),
    MDPI(160),
    HDPI(240),
    XHDPI(320),
    XXHDPI(480),
    XXXHDPI(640);

    val nameLowercase: String get() = name.lowercase(Locale.ROOT)

    companion object {
        /**
         * The smallest bucket that is not below the given dpi, so icons are scaled down rather
         * than up; above every bucket the largest one is used.
         */
        fun find(densityDpi: Int): Density = entries.firstOrNull { densityDpi <= it.dpi } ?: XXXHDPI
    }
}
