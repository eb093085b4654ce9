/*
 * Handles long presses on a chart screen: kind 0 shows the fragment's bottom layout for the
 * pressed view, and any other kind opens chart settings if a chart id is known.
 */
package unnamed

import android.view.View
import com.zalveria.android.feature.chart.presentation.ChartFragment

class ChartLongClickListener(val fragment: ChartFragment, val kind: Int) : View.OnLongClickListener {
  override fun onLongClick(v: View?): Boolean {
    when (kind) {
      0 -> {
        fragment.bottomLayoutDelegate.show(v!!)
        return true
      }
      else -> {
        val chartId = fragment.chartId
        if (chartId != null) {
          val context = fragment.requireContext()
          fragment.startActivity(ChartSettingsNavigation.createIntent(context, chartId, ChartSettingsSource.Chart))
        }
        return true
      }
    }
  }
}
