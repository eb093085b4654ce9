/*
 * Loads images into an ImageView. Exchange logos go through the glide helper, which skips the load
 * for a destroyed activity and cross-fades the logo in. URIs and URL strings go through Coil with
 * optional circle crop and placeholders, and the string overload parses the string and calls the
 * URI overload.
 */
package com.zalveria.android.util.extensions

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.zalveria.android.util.getExchangeLogoUrl

fun ImageView.loadExchangeLogo(exchangeId: String) {
    context.glide {
        val logoRequest =
            load(getExchangeLogoUrl(this@loadExchangeLogo.context, exchangeId))
                .override(Int.MIN_VALUE, Int.MIN_VALUE)
        val duration =
            this@loadExchangeLogo.context.resources.getInteger(android.R.integer.config_shortAnimTime)
        val options = logoRequest.transition(DrawableTransitionOptions.withCrossFade(duration))
        // centerInside shrinks the logo to fit the view without cropping and keeps its aspect
        // ratio.
        options.centerInside().into(this@loadExchangeLogo)
    }
}

fun ImageView.loadImage(
    uri: Uri,
    circleCrop: Boolean = false,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes errorPlaceholder: Int = placeholder,
) {
    // Builds a new loader on every call, so nothing is shared between calls.
    val loaderBuilder = ImageLoader.Builder(context)
    // Zero means no drawable, and errorPlaceholder defaults to placeholder, so passing only
    // placeholder sets both.
    if (placeholder != 0) {
        loaderBuilder.placeholder(placeholder)
    }
    if (errorPlaceholder != 0) {
        loaderBuilder.error(errorPlaceholder)
    }
    val imageLoader = loaderBuilder.build()

    val requestBuilder = ImageRequest.Builder(context).data(uri)
    if (circleCrop) {
        requestBuilder.transformations(CircleCropTransformation())
    }
    // On start and on error the view shows the placeholder or error drawable, if one is set.
    requestBuilder.target(
        onStart = { drawable: Drawable? -> if (drawable != null) this@loadImage.setImageDrawable(drawable) },
        onError = { drawable: Drawable? -> if (drawable != null) this@loadImage.setImageDrawable(drawable) },
        onSuccess = { result -> this@loadImage.setImageDrawable(result) },
    )
    // Starts the load asynchronously and returns straight away.
    imageLoader.enqueue(requestBuilder.build())
}

fun ImageView.loadImage(
    url: String,
    circleCrop: Boolean = false,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes errorPlaceholder: Int = placeholder,
) {
    // Uri.parse does not validate, so a malformed string still gives a Uri and fails later as a
    // load error.
    loadImage(Uri.parse(url), circleCrop, placeholder, errorPlaceholder)
}
