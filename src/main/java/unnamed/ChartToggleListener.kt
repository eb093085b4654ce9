/*
 * Checked-state listener whose action depends on kind: 0 toggles autoscale on the ChartFragment's
 * chart view, 1 asks its view model for a Log or Value axis, and any other value forwards to
 * MaterialSplitButton.b.
 */
package unnamed

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialSplitButton
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.model.enums.ChartValueAxisType

class ChartToggleListener(
    private val target: Any,
    private val kind: Int
) : MaterialButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: MaterialButton, isChecked: Boolean) {
        val p = target
        when (kind) {
            0 -> {
                // target must match kind; a mismatched type throws ClassCastException here.
                p as ChartFragment
                p.chartView.setAutoscaleEnabled(isChecked)
            }
            1 -> {
                p as ChartFragment
                p.chartViewModel.onAxisTypeChanged(
                    if (isChecked) ChartValueAxisType.Log else ChartValueAxisType.Value
                )
            }
            else -> {
                p as MaterialSplitButton
                MaterialSplitButton.b(p, button, isChecked)
            }
        }
    }
}
