/*
 * Defines three line widths, each with a dimension, a point-size multiplier and a preview
 * drawable, and maps stored float widths onto them.
 */
package com.zalveria.android.model.enums

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.zalveria.android.R

enum class Width(
    @DimenRes val widthRes: Int,
    val pointWidthMultipler: Float,
    @DrawableRes val previewRes: Int,
) {
    Thin(
        widthRes = R.dimen.width_thin,
        pointWidthMultipler = 1f,
        previewRes = R.drawable.width_small,
    ),
    Medium(
        widthRes = R.dimen.width_medium,
        pointWidthMultipler = 1.6f,
        previewRes = R.drawable.width_middle,
    ),
    Bold(
        widthRes = R.dimen.width_bold,
        pointWidthMultipler = 2f,
        previewRes = R.drawable.width_large,
    ),
    ;

    companion object {
        val DEFAULT = Thin

        /**
         * Maps an older float width by threshold, e.g. 5f gives Medium and 8f gives Bold, while
         * null gives DEFAULT and NaN gives Thin because both comparisons are false.
         */
        fun migration(oldWidth: Float?) =
            when {
                oldWidth == null -> DEFAULT
                oldWidth >= 7f -> Bold
                oldWidth >= 3f -> Medium
                else -> Thin
            }
    }
}
