/*
 * Glide target that tints each loaded drawable with the text_hint_dark color, resolved through the
 * loader's context, and then passes that same tinted drawable to the callback.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import unnamed.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalveria.android.R

class DrawableTintTarget(val iconLoader: IconLoader, val callback: DrawableCallback) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        DrawableCompat.setTint(resource, ContextCompat.getColor(iconLoader.context, R.color.text_hint_dark))
        callback.onDrawableReady(resource)
    }
    /**
     * Clearing the load is ignored, so the callback gets no notice when the drawable is released.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
