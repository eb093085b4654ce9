package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

class WatchlistTickerTarget(
    val watchlistTickerView: TickerView, w: Int, h: Int
) : CustomTarget<Bitmap>(w, h) {
    /**
     * Fades in only the first bitmap delivered with a fade transition. Later bitmaps, or ones
     * without that transition, cancel any running fade and show at full alpha straight away.
     */
    override fun onResourceReady(resource: Bitmap, t: Transition<in Bitmap>?) {
        watchlistTickerView.apply {
            val fade = iconFadeAnimator
            val prev = chartBitmap
            chartBitmap = resource
            if (prev == null && t is FadeTransition) {
                chartAlpha = 0
                fade.start()
            } else {
                fade.cancel()
                chartAlpha = 255
            }
            invalidate()
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
