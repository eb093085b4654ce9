/*
 * Glide target that feeds loaded bitmaps into a TickerView's chart and fades the first one in when
 * the load came with a real transition.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition

class WatchlistTickerTarget(
    val watchlistTickerView: TickerView, w: Int, h: Int
) : CustomTarget<Bitmap>(w, h) {
    override fun onResourceReady(resource: Bitmap, t: Transition<in Bitmap>?) {
        watchlistTickerView.apply {
            val fade = iconFadeAnimator
            val prev = chartBitmap
            chartBitmap = resource
            // Only a first bitmap arriving with an animated transition starts the fade from alpha
            // 0. A replacement bitmap, or a load with no transition, cancels any running fade and
            // draws at 255 at once.
            if (prev == null && t != null && t !is NoTransition<*>) {
                chartAlpha = 0
                fade.start()
            } else {
                fade.cancel()
                chartAlpha = 255
            }
            invalidate()
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        watchlistTickerView.apply {
            // Dropping the bitmap here keeps the view from drawing a resource that Glide may
            // recycle once the load is cleared.
            chartBitmap = null
            invalidate()
        }
    }
}
