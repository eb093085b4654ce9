/*
 * Builds selectable color swatch backgrounds. A GradientDrawable filled with the swatch color
 * forms the bottom layer. When the swatch is selected, a check icon is layered on top. The icon is
 * tinted black when the fill color is not dark, so it stays visible. A separate adapter sets the
 * view's selected state.
 */
package com.zalveria.android.util.binding.adapters

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.isColorDark

/**
 * Returns a private copy of the check icon, or null when the resource cannot be found.
 */
private fun getCheckDrawable(resources: Resources, bgColor: Int): Drawable? {

    return try {

        ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_check,
            null
        )!!.run {

            // Work on a separate copy so the shared drawable state stays untouched
            (this.constantState?.newDrawable()?.mutate() ?: this)
                .apply {
                    (this as? BitmapDrawable)?.gravity = Gravity.CENTER
                    // Dark fills keep the icon's own color, and light fills get a black tint.
                    if (!bgColor.isColorDark()) {
                        tintBlack()
                    }
                }
        }

    } catch (rE: Resources.NotFoundException) {
        // A missing resource yields null, so a selected swatch then shows only its color.
        null
    }
}

@BindingAdapter(
    "coloredViewForBackgroundWithCheckSelectionColorId",
    "coloredViewForBackgroundWithCheckSelectionIsSelected"
)
fun setColoredViewBackgroundWithCheckSelection(
    view: View,
    color: Color,
    isSelected: Boolean,
) {

    // A new LayerDrawable replaces the background on every bind. Layers are drawn in list order,
    // so the check sits above the color.
    view.background = GradientDrawable()
        .apply { setColor(color.value) }
        .let { backgroundDrawable ->

            listOf(backgroundDrawable)
                .let { backgroundList ->

                    if (isSelected) {

                        // If the check icon cannot be loaded, the swatch falls back to the plain
                        // color layer.
                        getCheckDrawable(
                            resources = view.resources,
                            bgColor = color.value
                        )?.let { backgroundList.plus(it) } ?: backgroundList
                    } else {
                        backgroundList
                    }
                }
                .toTypedArray()
                .let { layers -> LayerDrawable(layers) }
        }
}


/**
 * Sets the view's selected flag, which state-list drawables and colors on the view respond to.
 */
@BindingAdapter("selection")
fun setSelection(view: View, isSelected: Boolean) {

    view.isSelected = isSelected
}

/**
 * Wraps the drawable for compat tinting and sets a solid black tint.
 */
private fun Drawable.tintBlack(): Drawable {
    return DrawableCompat.wrap(this).apply {
        DrawableCompat.setTint(this, android.graphics.Color.BLACK)
    }
}
