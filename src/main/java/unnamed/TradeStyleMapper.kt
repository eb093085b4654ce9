/*
 * Maps chart state into the trade-style UI model. Kind 0 maps the data inside a Resource with a
 * kind-1 mapper on the same source. Kind 1 looks up the source's chart layout, converts its trade
 * params and pairs them with the stored tradeHover setting.
 */
package unnamed

import com.zalveria.android.feature.chart.data.PersistentChartSettingsStorage
import com.zalveria.android.feature.chart.settings.presentation.TradeStyleUiModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

class TradeStyleMapper(val source: TradeStyleViewModel, val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val resource = input as Resource<*>
                // Only the wrapped data is mapped, through a new kind-1 instance.
                return resource.mapData(TradeStyleMapper(source, 1))
            }
            else -> {
                val chartDataState = input as ChartDataState
                val chartId = source.chartId
                val chartData = chartDataState.getLayout(chartId)
                // A layout without chart settings passes null to toTradeParams.
                val tradeStyle = chartData.chartSettings?.tradeParams.toTradeParams()
                return TradeStyleUiModel(
                    tradeStyle,
                    (source.chartSettings as PersistentChartSettingsStorage).tradeHover
                )
            }
        }
    }
}
