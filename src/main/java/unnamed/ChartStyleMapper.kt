package unnamed

import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

/**
 * Mode picks the expected input: 0 takes a Resource wrapping a ChartDataState, any other value
 * takes a bare ChartDataState. Both paths build the same ChartStyleUiModel.
 */
class ChartStyleMapper(
    val source: LayoutViewModel,
    val mode: Int
) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        when (mode) {
            0 -> {
                // Input of any other type throws ClassCastException here.
                val resource: Resource<*> = input as Resource<*>
                return resource.mapData { layouts: Any? ->
                    layouts as ChartDataState

                    // source.layoutId is read on every call, so a changed layout id applies to the
                    // next emission.
                    val layoutEntry: LayoutEntry =
                        layouts.layoutById(source.layoutId)

                    val chartConfig: ChartConfig = layoutEntry.config

                    val chartParams: ChartLayerParams = chartConfig.chartParams

                    return@mapData ChartStyleUiModel(
                        chartType = chartConfig.type,
                        kagiParams = chartConfig.typeParams,
                        snapToCandles = chartParams.snapToCandles,
                        snapToHorizontal = chartParams.snapToHorizontal,
                        verticalPadding = chartConfig.verticalPadding,
                    )
                }
            }

            else -> {
                input as ChartDataState

                val layoutEntry: LayoutEntry =
                    input.layoutById(source.layoutId)

                val chartConfig: ChartConfig = layoutEntry.config

                val chartParams: ChartLayerParams = chartConfig.chartParams

                return ChartStyleUiModel(
                    chartType = chartConfig.type,
                    kagiParams = chartConfig.typeParams,
                    snapToCandles = chartParams.snapToCandles,
                    snapToHorizontal = chartParams.snapToHorizontal,
                    verticalPadding = chartConfig.verticalPadding,
                )
            }
        }

    }

}
