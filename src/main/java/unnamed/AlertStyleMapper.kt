/*
 * Mode 0 maps a resource's data through a mode-1 instance. That instance reads the owner's layout
 * from the chart state and wraps its alert params in an AlertStyleUiModel.
 */
package unnamed

import com.zalveria.android.feature.chart.settings.presentation.AlertStyleUiModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

class AlertStyleMapper(
    val owner: AlertStyleViewModel,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? = when (mode) {
        0 -> {
            val resource = o as Resource<*>
            resource.mapData(AlertStyleMapper(owner, 1))
        }
        else -> {
            val layouts = o as ChartDataState
            val layout = layouts.getLayout(owner.layoutId)
            // Missing chart settings pass null into toAlertParams.
            AlertStyleUiModel(layout.chartSettings?.alertParams.toAlertParams())
        }
    }
}
