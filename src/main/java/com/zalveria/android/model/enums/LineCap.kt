/*
 * Lists line-end styles with left and right preview drawables, and picks which styles a given
 * shape type offers.
 */
package com.zalveria.android.model.enums

import androidx.annotation.DrawableRes
import com.zalveria.android.R

enum class LineCap(@DrawableRes val previewLeftRes: Int, @DrawableRes val previewRightRes: Int) {
    Plain(R.drawable.line_cap_plain_left, R.drawable.line_cap_plain_right),
    Arrow(R.drawable.line_cap_arrow_left, R.drawable.line_cap_arrow_right),
    Ray(R.drawable.line_cap_ray_left, R.drawable.line_cap_ray_right);

    companion object {
        val DEFAULT = Plain

        // only two shape types, matched by their ordinals, support line caps
        fun getList(type: ShapeType) = when(type.ordinal) {
            3 -> values().toList()
            6 -> listOf(Plain, Arrow)

            else -> throw IllegalStateException("Unexpected shapeType $type")
        }

    }
}
