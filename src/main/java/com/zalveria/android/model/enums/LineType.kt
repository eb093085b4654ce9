/*
 * Pairs each line style with resource ids for its dash width, dash gap and preview drawable, with
 * Solid as the default.
 */
package com.zalveria.android.model.enums

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.zalveria.android.R

/**
 * These are resource ids, not pixel sizes, so callers must resolve the dimensions through
 * Resources before drawing a dash pattern.
 */
enum class LineType(
    @DimenRes val dashWidthRes: Int,
    @DimenRes val dashGapRes: Int,
    @DrawableRes val previewRes: Int
) {

    Solid(
        R.dimen.line_type_solid_dash_width,
        R.dimen.line_type_solid_dash_gap,
        R.drawable.line_type_solid
    ),

    Dashed(
        R.dimen.line_type_dashed_dash_width,
        R.dimen.line_type_dashed_dash_gap,
        R.drawable.line_type_dashed
    ),

    Dotted(
        R.dimen.line_type_dotted_dash_width,
        R.dimen.line_type_dotted_dash_gap,
        R.drawable.line_type_dotted
    ),

    ;

    companion object {
        val DEFAULT = Solid
    }

}
