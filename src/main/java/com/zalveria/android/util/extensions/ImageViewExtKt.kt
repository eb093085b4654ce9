package com.zalveria.android.util.extensions

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.zalveria.android.util.getExchangeLogoUrl
import kotlinx.coroutines.async
import unnamed.ActionSuspendLambda
import unnamed.BitmapTransformation
import unnamed.CircleCropTransformation
import unnamed.CollectionUtils
import unnamed.DecoderFactory
import unnamed.DownsampleStrategy
import unnamed.DrawableTransitionConfig
import unnamed.DrawableUtils
import unnamed.FadeTransitionFactory
import unnamed.GlideRequestBuilder
import unnamed.ImageCacheContext
import unnamed.ImageComponents
import unnamed.ImageDefaults
import unnamed.ImageRequestBuilder
import unnamed.ImageTarget
import unnamed.ImageTransformation
import unnamed.TransitionConfig

/**
 * Nothing loads when the view's context is a destroyed activity.
 */
fun ImageView.loadExchangeLogo(exchangeId: String) {
    context.glide {
        val logoRequest =
            load(this@loadExchangeLogo.context.getExchangeLogoUrl(exchangeId))
                .overrideSize(Int.MIN_VALUE, Int.MIN_VALUE) as GlideRequestBuilder
        val transition: TransitionConfig = DrawableTransitionConfig()
        // The fade lasts the platform short animation time.
        val duration =
            this@loadExchangeLogo.context.resources.getInteger(android.R.integer.config_shortAnimTime)
        transition.factory = FadeTransitionFactory(duration, 1)
        val options = logoRequest.transition(transition)
        (
            options.transformWith(
                DownsampleStrategy.atMost,
                BitmapTransformation(),
                true,
            ) as GlideRequestBuilder
        ).into(this@loadExchangeLogo)
    }
}

/**
 * A placeholder of 0 means none; the error placeholder defaults to the normal one.
 */
fun ImageView.loadImage(
    uri: Uri,
    circleCrop: Boolean = false,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes errorPlaceholder: Int = placeholder,
) {
    // Builds a new loader with its own components on every call, so nothing is shared between
    // calls.
    val loaderBuilder = ImageCacheContext(context)
    val interceptors = ArrayList<Any>()
    val mappers = ArrayList<Any>()
    val keyers = ArrayList<Any>()
    val fetchers = ArrayList<Any>()
    val decoders = ArrayList<Any>()
    decoders.add(DecoderFactory())
    loaderBuilder.components =
        ImageComponents(
            CollectionUtils.toImmutableList(interceptors),
            CollectionUtils.toImmutableList(mappers),
            CollectionUtils.toImmutableList(keyers),
            CollectionUtils.toImmutableList(fetchers),
            CollectionUtils.toImmutableList(decoders),
        )
    val builderContext = loaderBuilder.context
    if (placeholder != 0) {
        val drawable = DrawableUtils.getDrawable(builderContext, placeholder)
        // mutate keeps changes to this drawable from reaching other users of the same resource.
        loaderBuilder.defaults = ImageDefaults.copyWith(loaderBuilder.defaults, drawable.mutate(), null, 32255)
    }
    if (errorPlaceholder != 0) {
        val drawable = DrawableUtils.getDrawable(builderContext, errorPlaceholder)
        loaderBuilder.defaults = ImageDefaults.copyWith(loaderBuilder.defaults, null, drawable.mutate(), 31743)
    }
    val imageLoader = loaderBuilder.build()

    val requestBuilder = ImageRequestBuilder(context)
    requestBuilder.data = uri
    if (circleCrop) {
        requestBuilder.transformations =
            CollectionUtils.toImmutableList(arrayOf<ImageTransformation>(CircleCropTransformation()).toList())
    }
    requestBuilder.target =
        object : ImageTarget {
            override fun onSuccess(result: Drawable) {
                this@loadImage.setImageDrawable(result)
            }

            // On error the view keeps whatever it showed before; the error drawable is not set
            // here.
            override fun onError(error: Drawable?) {}

            override fun onStart(placeholder: Drawable?) {}
        }
    // Clears resolved values so the target and transformations set above are applied at build
    // time.
    requestBuilder.resetResolved()
    val request = requestBuilder.build()
    // Starts the load asynchronously and returns straight away; the view is set only on success.
    imageLoader.scope.async(block = ActionSuspendLambda(imageLoader, request, null, 0))
}

fun ImageView.loadImage(
    url: String,
    circleCrop: Boolean = false,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes errorPlaceholder: Int = placeholder,
) {
    loadImage(Uri.parse(url), circleCrop, placeholder, errorPlaceholder)
}
