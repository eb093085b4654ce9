/*
 * Returns an activity's current or maximum window bounds as a Rect; each call gets the shared
 * WindowMetricsCalculator and takes the bounds of its metrics.
 */
package androidx.window

import android.app.Activity
import android.graphics.Rect
import androidx.window.layout.WindowMetricsCalculator

object WindowHelper {
    fun getCurrentWindowMetrics(mActivity: Activity): Rect = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(mActivity).bounds
    fun getMaximumWindowMetrics(mActivity: Activity): Rect = WindowMetricsCalculator.getOrCreate().computeMaximumWindowMetrics(mActivity).bounds
}
