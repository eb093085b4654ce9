package com.zalveria.android.util.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.reactivex.Completable

/**
 * Returns null instead of running block when the activity behind this context is already
 * destroyed, so callers must handle a null result.
 */
fun <T> Context.glide(block: RequestManager.() -> T): T? {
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
fun Context.preloadImage(url: String): Completable =
    Completable.create { emitter ->
        Glide.with(this).load(url)
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        emitter.onComplete()
                        // Returning false lets Glide still notify the target; failure
                        // completes the Completable just like success, so callers cannot
                        // tell the two apart.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        emitter.onComplete()
                        return false
                    }
                },
            )
            // A preload target at the original size keeps the result in cache only and never
            // shows it in a view.
            .preload()
    }
