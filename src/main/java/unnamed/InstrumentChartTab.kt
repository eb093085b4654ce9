package unnamed

import com.zalveria.android.model.entities.ShapeData

/**
 * What the instrument screen asks of its chart tab (ChartFragment): lay the chart's bottom panel out
 * again after the order form moved, and the trendline of a new alert being drawn, if any.
 */
interface InstrumentChartTab {
    fun applyBottomLayout()

    fun newAlertTrendline(): ShapeData?
}
