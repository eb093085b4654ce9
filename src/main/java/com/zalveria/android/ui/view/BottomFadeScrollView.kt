/*
 * Scroll view whose fading edge is drawn in the divider color and only at the bottom, because the
 * top edge strength is fixed at zero.
 */
package com.zalveria.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zalveria.android.R

class BottomFadeScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ScrollView(context, attrs) {
    /**
     * Resolved once, from the context's resources, when the view is constructed.
     */
    @ColorInt
    private val dividerColor: Int = ContextCompat.getColor(context, R.color.divider)

    /**
     * A nonzero solid color makes the framework paint the fading edges in that color.
     */
    @ColorInt
    override fun getSolidColor(): Int = dividerColor

    override fun getTopFadingEdgeStrength(): Float = 0f //disable
}
