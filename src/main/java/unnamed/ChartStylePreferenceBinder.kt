/*
 * Builds the chart style settings screen from a function object whose branch number chooses its
 * job. Branch 0 fills a group with a chart type list, the colour, width and source rows for the
 * current chart type, a padding seek bar and a reset row. Branch 1 fills a group with two snap
 * switches. Branches 2 to 5 are the setup blocks that branches 0 and 1 hand to the preference
 * creator. Each setup block loads one preference from the shared chartStyle and attaches its
 * change listener. Every nested instance shares the same settingsHost and chartStyle, so all rows
 * read and edit one style model.
 */
package unnamed

import androidx.preference.ListPreference
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreference
import com.zalveria.android.R
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.Source
import com.zalveria.android.model.enums.Width
import com.zalveria.android.ui.preference.AppSeekBarPreference

class ChartStylePreferenceBinder(
        private val settingsHost: PreferenceScreenController,
        private val chartStyle: ChartStyleUiModel,
        private val branch: Int
) : (Any?) -> Unit {

    /**
     * Takes the same arguments in a different order and forwards them; the nested instances
     * created inside invoke use this form.
     */
    constructor (chartStyle: ChartStyleUiModel, settingsHost: PreferenceScreenController, branch: Int)
    :this(settingsHost, chartStyle, branch)

    // The branch selects which preference (passed as p1) this instance configures.
    override fun invoke(p1: Any?): Unit = when (branch) {
        // Branches 0 and 1 require a PreferenceGroup, and a different argument type throws
        // ClassCastException at the cast.
        0 -> {
            val group = p1 as PreferenceGroup
            val creator = settingsHost.preferenceCreator
            val context = settingsHost.activity
            // The values list holds enum names and the labels list holds localized titles, both
            // built from ChartType.values() in the same order, so index i of one matches index i
            // of the other; the branch 4 instance then selects the current type.
            creator.addListPreferenceRes(
                group,
                "KEY_CHART_TYPE",
                R.string.chart_toolbar_type,
                R.string.chart_toolbar_type,
                ArrayList(ChartType.values().map { it.name }),
                ArrayList(ChartType.values().map { context.getString(it.stringResId) }),
                ChartStylePreferenceBinder(chartStyle, settingsHost, 4)
            )
            val chartParams = chartStyle.chartParams
            // Only Line, Area and the four bar-like types add rows here; any other ChartType skips
            // to the padding row with no type-specific controls.
            when (chartStyle.type) {
                ChartType.Line -> {
                    val lineParams = chartParams.lineParams
                    // Line and Area reuse the key of the bar neutral colour, but only one type
                    // case runs per call, so keys in the group do not collide.
                    creator.addColorPreference(
                        group,
                        "KEY_NEUTRAL_COLOR",
                        context.getString(R.string.chart_edit_line_color),
                        block = LineStyleListener(lineParams, settingsHost, chartStyle, chartParams, 0)
                    )
                    // The segment options are keyed by Width in enum declaration order, which
                    // LinkedHashMap keeps, and each option maps to its preview drawable.
                    creator.addSegmentPreference(
                        group,
                        "KEY_WIDTH_COLOR",
                        context.getString(R.string.width),
                        R.drawable.ic_brush_dark,
                        LinkedHashMap(Width.values().associateWith { it.previewRes }),
                        LineStyleListener(lineParams, settingsHost, chartStyle, chartParams, 1)
                    )
                    creator.addListPreferenceRes(
                        group,
                        "KEY_SOURCE",
                        R.string.chart_edit_source,
                        R.string.chart_edit_source,
                        ArrayList(Source.values().map { it.name }),
                        ArrayList(Source.values().map { context.getString(it.stringResId) }),
                        LineStyleListener(lineParams, settingsHost, chartStyle, chartParams, 2)
                    )
                }
                ChartType.Area -> {
                    val areaParams = chartParams.areaParams
                    creator.addColorPreference(
                        group,
                        "KEY_NEUTRAL_COLOR",
                        context.getString(R.string.chart_edit_line_color),
                        block = AreaStyleListener(areaParams, settingsHost, chartStyle, chartParams, 0)
                    )
                    creator.addColorPreference(
                        group,
                        "KEY_FILL_COLOR",
                        context.getString(R.string.chart_edit_fill_color),
                        block = AreaStyleListener(areaParams, settingsHost, chartStyle, chartParams, 1)
                    )
                    // Produces the same map as associateWith in the Line case, pairing each Width
                    // with its preview resource.
                    creator.addSegmentPreference(
                        group,
                        "KEY_WIDTH_COLOR",
                        context.getString(R.string.width),
                        R.drawable.ic_brush_dark,
                        LinkedHashMap(Width.values().associate { it to it.previewRes }),
                        AreaStyleListener(areaParams, settingsHost, chartStyle, chartParams, 2)
                    )
                    creator.addListPreferenceRes(
                        group,
                        "KEY_SOURCE",
                        R.string.chart_edit_source,
                        R.string.chart_edit_source,
                        ArrayList(Source.values().map { it.name }),
                        ArrayList(Source.values().map { context.getString(it.stringResId) }),
                        AreaStyleListener(areaParams, settingsHost, chartStyle, chartParams, 3)
                    )
                }
                ChartType.Bar, ChartType.Candle, ChartType.Heikin, ChartType.Hollow -> {
                    val type = chartStyle.type
                    // The outer case already limits type to these four values, so the error branch
                    // only fires if the two lists drift apart. For example, Heikin reads
                    // heikinParams.
                    val barParams = when (type) {
                        ChartType.Bar -> chartParams.barParams
                        ChartType.Candle -> chartParams.candleParams
                        ChartType.Heikin -> chartParams.heikinParams
                        ChartType.Hollow -> chartParams.hollowParams
                        else -> error("Current chartType is not bar type: $type")
                    }
                    // The up, neutral and down rows all share one barParams object, so edits from
                    // any of them land in the parameters of the current bar type.
                    creator.addColorPreference(
                        group,
                        "KEY_UP_COLOR",
                        context.getString(R.string.chart_edit_up_color),
                        block = BarColorListener(barParams, settingsHost, chartStyle, 0)
                    )
                    creator.addColorPreference(
                        group,
                        "KEY_NEUTRAL_COLOR",
                        context.getString(R.string.chart_edit_neutral_color),
                        block = BarColorListener(barParams, settingsHost, chartStyle, 1)
                    )
                    creator.addColorPreference(
                        group,
                        "KEY_DOWN_COLOR",
                        context.getString(R.string.chart_edit_down_color),
                        block = BarColorListener(barParams, settingsHost, chartStyle, 2)
                    )
                }
            }
            // The branch 5 instance, which falls into the else case, sets the range and the
            // current value.
            creator.addSeekBarPreference(
                group,
                "KEY_CHART_PADDING",
                R.string.chart_toolbar_padding,
                ChartStylePreferenceBinder(chartStyle, settingsHost, 5)
            )
            creator.addResetPreference(
                group,
                R.string.chart_edit_reset_style,
                R.drawable.ic_reset,
                // What DispatchFunction7's case 18 does: a click resets the style.
                { setOnPreferenceClickListener(PreferenceClickListener2(settingsHost)) }
            )
            Unit
        }
        1 -> {
            // Both switches reach branches 2 and 3 through their setup blocks, so their initial
            // state comes from chartStyle rather than from stored preference values.
            val group = p1 as PreferenceGroup
            settingsHost.preferenceCreator.addSwitchPreferenceRes(
                group,
                "KEY_SNAP_TO_CANDLES",
                R.string.shape_edit_snap_group_to_dataset,
                block = ChartStylePreferenceBinder(chartStyle, settingsHost, 2)
            )
            settingsHost.preferenceCreator.addSwitchPreferenceRes(
                group,
                "KEY_SNAP_TO_HORIZONTAL",
                R.string.shape_edit_snap_group_to_horizontal,
                block = ChartStylePreferenceBinder(chartStyle, settingsHost, 3)
            )
            Unit
        }
        2 -> {
            val preference = p1 as SwitchPreference
            // The checked state is set before the listener is attached, so this initial value does
            // not pass through SnapToCandlesListener.
            preference.isChecked = chartStyle.snapToCandles
            preference.onPreferenceChangeListener = SnapToCandlesListener(settingsHost, chartStyle)
            Unit
        }
        3 -> {
            val preference = p1 as SwitchPreference
            preference.isChecked = chartStyle.snapToHorizontal
            preference.onPreferenceChangeListener = SnapToHorizontalListener(settingsHost, chartStyle)
            Unit
        }
        4 -> {
            val preference = p1 as ListPreference
            // Storing the enum name matches the values list built in branch 0, so the list shows
            // the current type as selected; the summary shows its localized label.
            preference.value = chartStyle.type.name
            preference.summary = settingsHost.activity.getString(chartStyle.type.stringResId)
            preference.onPreferenceChangeListener = ChartTypePreferenceListener(preference, settingsHost, chartStyle)
            Unit
        }
        else -> {
            val preference = p1 as AppSeekBarPreference
            // Padding is limited to 1 through 30, and the current chartPadding is applied after
            // the bounds are set.
            preference.min = 1
            preference.max = 30
            preference.value = chartStyle.chartPadding
            preference.showSeekBarValue = true
            // Branch 5 and any other unlisted branch number end here, so p1 must be an
            // AppSeekBarPreference.
            preference.onPreferenceChangeListener = ChartStyleChangeListener(settingsHost, chartStyle)
            Unit
        }
    }
}
