package unnamed

import com.zalveria.android.feature.chart.presentation.model.ChartToolbarSettings

/** The chart toolbar's items as the user last arranged them; null until they are first saved. */
interface ChartToolbarSettingsHolder {
    var chartToolbarSettings: ChartToolbarSettings?
}
