/*
 * Glide target that loads a square bitmap of size pixels into a TickerView's icon, fading it in
 * when a transition is given and showing it at once otherwise.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition

class WatchlistTickerImageTarget(
    val watchlistTickerView: TickerView,
    size: Int,
) : CustomTarget<Bitmap>(size, size) {

    override fun onLoadCleared(placeholder: Drawable?) {
        val tickerView = watchlistTickerView
        tickerView.iconBitmap = null
        // Clearing stops any running fade and restores full alpha 255, so the next bitmap does not
        // start out part-transparent.
        tickerView.chartFadeAnimator.cancel()
        tickerView.iconAlpha = 255
        tickerView.invalidate()
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val tickerView = watchlistTickerView
        val chartFadeAnimator: ValueAnimator = tickerView.chartFadeAnimator
        tickerView.iconBitmap = resource
        // Only a real transition starts the fade from alpha 0; a null transition or NoTransition
        // shows the icon fully opaque right away.
        if (transition != null && transition !is NoTransition<*>) {
            tickerView.iconAlpha = 0
            chartFadeAnimator.start()
        } else {
            chartFadeAnimator.cancel()
            tickerView.iconAlpha = 255
        }
        tickerView.invalidate()
    }
}
