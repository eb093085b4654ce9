/*
 * Handles a change of the width preference by rebuilding the chart style with the new area width,
 * copying through chart params and area params in turn, and handing the result to the controller's
 * notifyUpdate callback.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.model.enums.Width

class ChartWidthChangeListener(
    val viewModel: PreferenceScreenController,
    val styleModel: ChartStyleUiModel,
    val chartStyle: ChartParams,
    val lineSettings: ChartAreaTypeParams,
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The cast throws ClassCastException unless the preference supplies a Width.
        val width = newValue as Width
        this.viewModel.notifyUpdate.invoke(
            this.styleModel.copy(
                chartParams = this.chartStyle.copy(
                    areaParams = this.lineSettings.copy(width = width)
                )
            )
        )

        // Returning true lets the preference keep the new value.
        return true
    }
}
