/*
 * Runs one of two chart actions for an alert when invoked as a no-argument callback: action 0
 * stores the alert as the fragment's pending alert and redraws the chart, and any other value
 * resets the chart and opens the alert's editor.
 */
package unnamed

import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.feature.chart.presentation.ChartFragment

class ChartAction(val fragment: ChartFragment, val alert: AdvAlertModel, val action: Int) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                fragment.pendingAdvAlert = alert
                fragment.chartView.redraw()
            }
            else -> {
                fragment.chartView.reset()
                fragment.openAdvAlertEditor(alert)
            }
        }

    }
}
