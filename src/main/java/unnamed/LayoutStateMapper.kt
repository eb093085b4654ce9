/*
 * Mapper whose behaviour is set by kind: kind 0 maps the data inside a Resource with a kind-1
 * mapper on the same view model, and kind 1 turns a ChartDataState into an OrderStyleUiModel for
 * the view model's layoutId.
 */
package unnamed

import com.zalveria.android.feature.chart.settings.presentation.OrderStyleUiModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

class LayoutStateMapper(
    private val viewModel: LayoutStateViewModel,
    private val kind: Int,
) : (Any?) -> Any {
    
    override fun invoke(arg: Any?): Any = when (kind) {
        0 -> {
            // Map Resource<ChartDataState> to Resource<OrderStyleUiModel>
            val resource = arg as Resource<*>
            resource.mapData(LayoutStateMapper(viewModel, 1))
        }
        else -> {
            // Extract OrderStyleUiModel from ChartDataState
            val layouts = arg as ChartDataState
            val layout = viewModel.layoutId
            val chartState = layouts.getLayout(layout)
            
            // toOrderParams receives null when chartSettings is null.
            OrderStyleUiModel(chartState.chartSettings?.orderParams.toOrderParams())
        }
    }
}
