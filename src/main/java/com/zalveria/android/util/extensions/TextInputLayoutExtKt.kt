package com.zalveria.android.util.extensions

import android.graphics.drawable.Drawable
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.getExchangeLogoUrl
import unnamed.CustomTarget
import unnamed.Transition

/**
 * Loads exchange logo by [exchange] and sets it as a start drawable icon of this TextInputLayout.
 */
fun TextInputLayout.loadExchangeLogo(exchange: String) {
    glide(context) {
        val request = load(context.getExchangeLogoUrl(exchange))
        // The image is requested at a fixed 24 dp square, independent of the source image size.
        val size = dpToPx(24f, context).toInt()
        request
            .override(size, size)
            .into(object : CustomTarget<Drawable>() {
                // The icon is cleared when the request is cleared, so a released drawable is never
                // left shown.
                override fun onLoadCleared(placeholder: Drawable?) {
                    startIconDrawable = null
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    startIconDrawable = resource
                }
            })
    }
}
