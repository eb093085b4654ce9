/*
 * Once an animation ends, sets the histogram's two outer segments to complementary shares and
 * redraws.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zalveria.android.feature.orderbook.presentation.OrderbookFragment
import com.zalveria.android.util.view.StackedHistogramView

internal class HistogramSegmentAnimatorListener(private val fragment: OrderbookFragment, private val percent: Float, private val histogram: StackedHistogramView) : AnimatorListenerAdapter() {
  /**
   * Percent 30 gives 30 and 70. Segments must be non-empty, because first() throws on an empty
   * list.
   */
  override fun onAnimationEnd(animation: Animator) {
    (fragment.segments.first() as StackedHistogramView.Segment).setValue(percent)
    (fragment.segments.last() as StackedHistogramView.Segment).setValue(100 - percent)
    histogram.invalidate()
  }
}
