/*
 * Loads an exchange logo through Glide and puts it on a menu item, since a menu item is not a view
 * Glide can target.
 */
package com.zalveria.android.util.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.zalveria.android.util.getExchangeLogoUrl
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun MenuItem.loadExchangeLogo(context: Context, exchangeId: String, colored: Boolean, onLoaded: (() -> Unit)? = null) {
    context.glide {
        val url = getExchangeLogoUrl(context, exchangeId, colored)
        // CustomTarget holds no view, so the drawable is set on the item by hand once it is ready.
        load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                this@loadExchangeLogo.icon = resource
                onLoaded?.invoke()
            }

            // Nothing is done on clear, so the last icon stays on the item.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
