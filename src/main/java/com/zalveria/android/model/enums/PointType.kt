/*
 * Maps each point marker style to its preview drawable, with Line as the default.
 */
package com.zalveria.android.model.enums

import androidx.annotation.DrawableRes
import com.zalveria.android.R

enum class PointType(@DrawableRes val previewRes: Int) {

    Line(R.drawable.ic_point_type_line),
    Cross(R.drawable.ic_point_type_cross),
    Circle(R.drawable.ic_point_type_circle);

    companion object {
        val DEFAULT = Line
    }

}
