package unnamed

import com.zalveria.android.feature.chart.domain.DoneAlertEditingAction

/** The chart's settings kept on this device for every layout. */
interface ChartSettingsHolder {
    var tradeHover: Boolean
    var collapseAreaLegend: Boolean
    var doneAlertEditingAction: DoneAlertEditingAction
}
