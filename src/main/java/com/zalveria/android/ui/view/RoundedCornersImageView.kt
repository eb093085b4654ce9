/*
 * Image view clipped to a rounded rectangle. The radius comes from the XML radius attribute
 * (default 0) and can be changed later through cornersRadius. Each assignment installs a new
 * RoundedOutlineProvider and turns clipping on.
 */
package com.zalveria.android.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zalveria.android.R
import unnamed.RoundedOutlineProvider

/**
 * Needs a non-null AttributeSet, as layout inflation supplies.
 */
class RoundedCornersImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    var cornersRadius = 0f
        set(value) {
            field = value
            outlineProvider = RoundedOutlineProvider(cornersRadius)
            clipToOutline = true
        }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedCornersImageView, 0, 0).apply {

            try {
                cornersRadius = getDimension(R.styleable.RoundedCornersImageView_radius, 0f)
            } finally {
                // Recycles the TypedArray even if reading fails, then repeats the setter's outline
                // setup.
                recycle()
                outlineProvider = RoundedOutlineProvider(cornersRadius)
                clipToOutline = true
            }
        }
    }
}
