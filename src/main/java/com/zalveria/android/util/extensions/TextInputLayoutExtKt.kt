/*
 * Requests an exchange logo through Glide at a fixed 24 dp square size and shows it as the start
 * icon of the layout, removing it when Glide clears the load.
 */
package com.zalveria.android.util.extensions

import android.graphics.drawable.Drawable
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.getExchangeLogoUrl
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads exchange logo by [exchange] and sets it as a start drawable icon of this TextInputLayout.
 */
fun TextInputLayout.loadExchangeLogo(exchange: String) {
    context.glide {
        val request = load(getExchangeLogoUrl(context, exchange))
        // Width and height share this pixel value, so the loaded image is sized as a square.
        val size = dpToPx(24f, context).toInt()
        request
            .override(size, size)
            .into(object : CustomTarget<Drawable>() {
                // Glide may reuse the drawable after this call, so the icon must stop referencing
                // it.
                override fun onLoadCleared(placeholder: Drawable?) {
                    startIconDrawable = null
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    startIconDrawable = resource
                }
            })
    }
}
