/*
 * Binds one row of the area chart's style settings, chosen by branch, to the current area
 * parameters. Each invoke receives that row's preference, shows the stored value and attaches a
 * listener that pushes a rebuilt style to the settings host. The listener keeps the areaParams,
 * chartParams and chartStyle this instance was built with.
 */
package unnamed

import androidx.preference.ListPreference
import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Width
import com.zalveria.android.ui.preference.ColorPreference
import com.zalveria.android.ui.preference.SegmentPreference

/** Binds the area chart's rows (branch 0 line colour, 1 fill colour, 2 width, 3 source) to the model. */
class AreaStyleListener(
    private val areaParams: ChartAreaTypeParams,
    private val settingsHost: PreferenceScreenController,
    private val chartStyle: ChartStyleUiModel,
    private val chartParams: ChartParams,
    private val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> (p1 as ColorPreference).apply {
                onPreferenceChangeListener = null
                setColor(areaParams.color)
                // Each change rebuilds the whole style from those held values and replaces only
                // the line colour. Returning true lets the preference take the new value.
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, value ->
                    settingsHost.notifyUpdate(chartStyle.copy(chartParams = chartParams.copy(areaParams = areaParams.copy(color = value as Color))))
                    true
                }
            }
            1 -> (p1 as ColorPreference).apply {
                onPreferenceChangeListener = null
                setColor(areaParams.fill)
                onPreferenceChangeListener = ColorPreferenceListener3(settingsHost, chartStyle, chartParams, areaParams)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as SegmentPreference<Width>).apply {
                    setSelectedValue(areaParams.width)
                    onPreferenceChangeListener = ChartWidthChangeListener(settingsHost, chartStyle, chartParams, areaParams)
                }
            }
            else -> (p1 as ListPreference).apply {
                // Any branch other than 0 to 2 is treated as the source row. The list's value is
                // the enum constant's name, and its summary is the source's label, read through
                // the host activity.
                value = areaParams.source.name
                summary = settingsHost.activity.getString(areaParams.source.stringResId)
                onPreferenceChangeListener = ChartSourcePreferenceListener(this, settingsHost, chartStyle, chartParams, areaParams)
            }
        }
    }
}
