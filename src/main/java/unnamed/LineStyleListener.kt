/*
 * Sets up one of the line chart's preference rows, picked by branch, from the current line params,
 * and installs a change listener on it. Each listener copies lineParams with the one changed field
 * and hands a new ChartStyleUiModel to the settings host. The other fields stay as they were
 * captured at setup.
 */
package unnamed

import androidx.preference.ListPreference
import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Source
import com.zalveria.android.model.enums.Width
import com.zalveria.android.ui.preference.ColorPreference
import com.zalveria.android.ui.preference.SegmentPreference

/** Binds the line chart's rows (branch 0 colour, 1 width, 2 source) to the model; a change hands the changed model on. */
class LineStyleListener(
    private val lineParams: ChartLineTypeParams,
    private val settingsHost: PreferenceScreenController,
    private val chartStyle: ChartStyleUiModel,
    private val chartParams: ChartParams,
    private val branch: Int,
) : (Any?) -> Unit {
    /**
     * Rebuilds the style through two nested copies, chartParams and then lineParams, so only the
     * line params change.
     */
    private fun update(params: ChartLineTypeParams) =
        settingsHost.notifyUpdate(chartStyle.copy(chartParams = chartParams.copy(lineParams = params)))

    override fun invoke(p1: Any?) {
        when (branch) {
            // setColor runs while no change listener is attached; the new listener is set only
            // after the stored colour is shown.
            0 -> (p1 as ColorPreference).apply {
                onPreferenceChangeListener = null
                setColor(lineParams.color)
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, value -> update(lineParams.copy(color = value as Color)); true }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as SegmentPreference<Width>).apply {
                    setSelectedValue(lineParams.width)
                    onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, value -> update(lineParams.copy(width = value as Width)); true }
                }
            }
            else -> (p1 as ListPreference).apply {
                // The list stores the Source enum name, which Source.valueOf turns back below. A
                // value that is not a Source name throws IllegalArgumentException.
                value = lineParams.source.name
                summary = settingsHost.activity.getString(lineParams.source.stringResId)
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, value -> update(lineParams.copy(source = Source.valueOf(value as String))); true }
            }
        }
    }
}
