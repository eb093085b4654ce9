/*
 * Data binding adapters for ImageView: one sets an optional drawable resource with an optional
 * color-resource tint list, the other applies a raw color filter.
 */
package com.zalveria.android.util.binding.adapters

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter

@BindingAdapter(
    value = ["src", "tintColor"],
    requireAll = false
)
fun src(
    imageView: ImageView,
    drawableRes: Int?,
    tintRes: Int?
) {

    val context = imageView.context

    // A resource id of 0 means no drawable. The drawable is mutated so that tinting it does not
    // alter other users of the same resource.
    val drawableToSet: Drawable? = drawableRes?.takeIf { it != 0 }?.let { id ->

        ContextCompat.getDrawable(context, id)?.mutate()
    }

    // With no tint given, any tint list already on the view stays in place.
    if (tintRes != null && tintRes != 0) {

        ImageViewCompat.setImageTintList(
            imageView, ContextCompat.getColorStateList(
                context,
                tintRes
            )
        )
    }

    // A null drawable clears the image.
    imageView.setImageDrawable(drawableToSet)
}

@BindingAdapter("tint")
fun tint(imageView: ImageView, color: Int) {

    // The color is a color int, not a resource id.
    imageView.setColorFilter(color)
}
