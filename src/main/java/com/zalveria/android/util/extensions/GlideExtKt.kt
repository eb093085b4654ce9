package com.zalveria.android.util.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import unnamed.Completable
import unnamed.CompletableBuilder
import unnamed.CompletableEmitter
import unnamed.CreateEmitter
import unnamed.EventDispatcher
import unnamed.GlideConstants
import unnamed.GlideRequestBuilder
import unnamed.ImageDataSource
import unnamed.LifecycleObserver2
import unnamed.PreloadTarget
import unnamed.RequestListener

/**
 * Returns null instead of running block when the activity behind this context is already
 * destroyed, so callers must handle a null result.
 */
fun <T> Context.glide(block: EventDispatcher.() -> T): T? {
    val activityFromContext: Activity? =
        if (this is Activity) {
            this
        } else if ((this as? ContextWrapper)?.baseContext?.applicationContext != null) {
            (this as ContextWrapper).baseContext as? Activity
        } else {
            null
        }
    // Glide must not be started for an activity that is already destroyed
    return if (activityFromContext?.isDestroyed == true) {
        null
    } else {
        Glide.with(this).block()
    }
}

// Completes once the image has been loaded into the cache or failed to load
fun Context.preloadImage(url: String): CompletableBuilder =
    Completable(
        { emitter: CompletableEmitter ->
            val request: GlideRequestBuilder =
                ((Glide.with(this).load(url).overrideSize(Int.MIN_VALUE, Int.MIN_VALUE) as GlideRequestBuilder)
                    .applyOptions() as GlideRequestBuilder)
                    .withListener(
                        object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: LifecycleObserver2<Drawable>,
                                isFirstResource: Boolean,
                            ): Boolean {
                                (emitter as CreateEmitter).complete()
                                // Returning false lets Glide still notify the target; failure
                                // completes the Completable just like success, so callers cannot
                                // tell the two apart.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: LifecycleObserver2<Drawable>?,
                                dataSource: ImageDataSource,
                                isFirstResource: Boolean,
                            ): Boolean {
                                (emitter as CreateEmitter).complete()
                                return false
                            }
                        },
                    )
            // A preload target keeps the result in cache only and never shows it in a view.
            request.intoTarget(PreloadTarget(request.requestManager), null, request, GlideConstants.executor)
        },
        1,
    )
