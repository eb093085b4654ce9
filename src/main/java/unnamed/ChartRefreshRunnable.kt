/*
 * Runs one of two updates on a ChartFragment, chosen by kind. Kind 0 shows the chart controls,
 * hides the loading and empty views and syncs the lock toggle with the chart. Any other value
 * redraws the chart's layers.
 */
package unnamed

import android.view.View

import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.util.hide

class ChartRefreshRunnable(val fragment: ChartFragment, val kind: Int) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val fragment = this.fragment
                fragment.binding?.layoutChart?.layoutEmptyList?.hide()
                fragment.binding?.layoutChart?.lockChart?.visibility = View.VISIBLE
                fragment.binding?.layoutChart?.logChart?.visibility = View.VISIBLE

                fragment.binding?.layoutChart?.progress?.visibility = View.GONE
                fragment.binding?.layoutChart?.emptyProgress?.visibility = View.GONE

                // A null chartView throws here, after the visibility changes above have already
                // been applied.
                val chartView = fragment.chartView ?: throw UninitializedPropertyAccessException("chartView")
                fragment.setLockChartChecked(chartView.isChartLocked)
            }

            else -> {
                val fragment = this.fragment
                val chartView = fragment.chartView ?: throw UninitializedPropertyAccessException("chartView")
                // Viewport, scales, indicators and drawings are all refreshed before invalidate(),
                // so the redraw it requests uses the updated state.
                chartView.refreshViewport(false)
                chartView.refreshPriceScale()
                chartView.refreshTimeScale()
                chartView.refreshIndicators()
                chartView.refreshDrawings()
                chartView.invalidate()
            }
        }
    }
}
